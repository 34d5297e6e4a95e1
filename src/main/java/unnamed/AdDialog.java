/*
 * Shows an ad dialog that cannot be cancelled. onCreate inflates the layout, wires the dismiss and
 * close buttons, draws a ring behind a tinted icon and loads two animations. setAds stores the ads
 * that AdResizeTask later reads. The show listener starts the animations and posts AdResizeTask
 * 400 ms after the dialog appears. That task binds the ads and sizes the ad container. Dismiss
 * only hides the dialog. Close marks it finished and also finishes the activity behind it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class AdDialog extends NativeAdDialog {
    /**
     * Stored by setAds and read by AdResizeTask after the dialog shows; both stay null until
     * setAds is called.
     */
    NativeAd nativeAd;
    NativeExpressAdView expressAdView;
    TextView focusTarget;
    FrameLayout container;
    View backgroundView;
    ImageView icon;

    LinearLayout adContainer;

    Animation slideInAnim;
    Animation slideOutAnim;

    /**
     * Set only in closeAndFinish, so isFinished tells a close apart from a plain dismiss.
     */
    private boolean finished = false;

    public AdDialog(Context context) {
        super(context);
        // With both calls, Back and outside touches leave the dialog up; only the dismiss and
        // close buttons take it down.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setOnShowListener(new AdDialogShowListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        View view = inflater.inflate(2130903087, null);

        final Button dismissButton = (Button) view.findViewById(ViewIds.dismiss);
        dismissButton.setOnClickListener(new AdDismissClickListener(this));

        Button closeButton = (Button) view.findViewById(ViewIds.close);
        closeButton.setOnClickListener(new AdCloseClickListener(this));

        focusTarget = (TextView) view.findViewById(ViewIds.focus_target);
        adContainer = (LinearLayout) view.findViewById(ViewIds.ad_content_container);

        container = (FrameLayout) view.findViewById(ViewIds.container);
        backgroundView = view.findViewById(ViewIds.background);

        icon = (ImageView) view.findViewById(ViewIds.icon);

        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.OVAL);
        backgroundDrawable.setColor(Color.TRANSPARENT);
        // Makes a ring, not a disc: a transparent oval with a 3 dp stroke in the theme's ring
        // color.
        backgroundDrawable.setStroke(ThemeUtils.dpToPxInt(getContext().getResources(), 3), ThemeUtils.resolveAttrData(getContext(), R.attr.ringColor));

        backgroundView.setBackgroundDrawable(backgroundDrawable);

        icon.setImageResource(2130837705);
        icon.setColorFilter(ThemeUtils.resolveAttrData(getContext(), R.attr.tintColor), PorterDuff.Mode.SRC_ATOP);

        slideInAnim = AnimationUtils.loadAnimation(getContext(), 2130968591);
        slideOutAnim = AnimationUtils.loadAnimation(getContext(), 2130968592);

        setView(view);

        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden even though the show listener gives focusTarget the
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void setAds(NativeAd fbAd, NativeExpressAdView gmsAd) {
        this.nativeAd = fbAd;
        this.expressAdView = gmsAd;
    }

    /**
     * Acts only when the inner ad container holds exactly one child and that child is an express
     * ad view. It then removes that child and sets the outer container's width to match its
     * parent. Any other content leaves both containers unchanged.
     */
    public void resizeAdContainer() {
        LinearLayout innerContainer = (LinearLayout) findViewById(ViewIds.ad_container);
        if (innerContainer.getChildCount() == 1 && innerContainer.getChildAt(0) instanceof NativeExpressAdView) {
            innerContainer.removeAllViews();

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            adContainer.setLayoutParams(params);
        }
    }

    /**
     * Unwraps one level of ContextWrapper, so a dialog built on a wrapper around an activity
     * returns that activity. A wrapper nested inside another wrapper is not unwrapped further.
     */
    protected Context getActivityContext() {
        Context context = getContext();
        return context instanceof ContextWrapper ? (((ContextWrapper) context).getBaseContext()) : context;
    }

    public boolean isFinished() {
        return finished;
    }

    public void closeAndFinish() {
        this.finished = true;
        // The context is read before dismiss. The activity is finished only if that context is an
        // Activity.
        Context context = getActivityContext();
        dismiss();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }


}
