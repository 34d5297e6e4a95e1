/*
 * Shows a non-cancelable save progress dialog that ends as either a success view with an ad or an
 * error view with details. onCreate inflates the layout and starts in a saving state: progress
 * wheel showing, action button, success circle and error frame hidden, and both ring halves drawn.
 * Callers then call showAd on success or showError on failure; each hides the wheel and reveals
 * the action button, which dismisses the dialog. All view fields are set in onCreate, so these
 * methods must run after the dialog is created, as must removeAd, which drops a lone express ad.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.draravel.edit.view.TickView;

public class SaveProgressDialog extends NativeAdDialog {

    private TextView messageView;
    private TickView tickView;
    private ProgressWheel progressWheel;
    private View circleContainer, okView;
    private Animation errorFadeInAnimation, errorShakeAnimation, fadeInAnimation;
    private FrameLayout errorView;
    private ImageView errorIcon;

    private Button actionButton;

    public SaveProgressDialog(Context context) {
        super(context);
        // Neither an outside touch nor back closes it, so the user closes it with the action
        // button once that button appears.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        View root = LayoutInflater.from(getContext()).inflate(R.layout.save, null);
        messageView = (TextView) root.findViewById(R.id.message);
        messageView.setText(R.string.saving);

        actionButton = (Button) root.findViewById(R.id.action_button);
        // Stays hidden until showAd or showError reveals it, so the user cannot close the dialog
        // while saving.
        actionButton.setVisibility(View.GONE);
        actionButton.setOnClickListener(new DismissClickListener(this));

        tickView = (TickView) root.findViewById(R.id.tick_view);
        progressWheel = (ProgressWheel) root.findViewById(R.id.progress);

        View sLeftMask = root.findViewById(R.id.mask_left);

        okView = root.findViewById(R.id.ok_view);

        circleContainer = root.findViewById(R.id.circle_container);
        circleContainer.setVisibility(View.GONE);

        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.success_mask);
        // The success_mask set must hold at least two animations: the first drives the left mask
        // and the second the OK view.
        sLeftMask.startAnimation(set.getAnimations().get(0));
        okView.startAnimation(set.getAnimations().get(1));

        errorView = (FrameLayout) root.findViewById(R.id.error_frame);
        errorView.setVisibility(View.GONE);
        errorIcon = (ImageView) errorView.findViewById(R.id.error_icon);
        errorFadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_in);
        errorShakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);

        View errorLeftMask = circleContainer.findViewById(R.id.ring_left);
        GradientDrawable leftMaskDrawable = new GradientDrawable();
        leftMaskDrawable.setShape(GradientDrawable.OVAL);
        leftMaskDrawable.setColor(Color.TRANSPARENT);
        // The stroke is 3 dp converted to pixels; the left half uses the theme's tintColor and the
        // right half ringColor, both over a transparent fill.
        leftMaskDrawable.setStroke(ThemeUtils.dpToPxInt(getContext().getResources(), 3), ThemeUtils.resolveAttrData(getContext(), R.attr.tintColor));
        errorLeftMask.setBackgroundDrawable(leftMaskDrawable);

        View errorRightMask = circleContainer.findViewById(R.id.ring_right);
        GradientDrawable rightMaskDrawable = new GradientDrawable();
        rightMaskDrawable.setShape(GradientDrawable.OVAL);
        rightMaskDrawable.setColor(Color.TRANSPARENT);
        rightMaskDrawable.setStroke(ThemeUtils.dpToPxInt(getContext().getResources(), 3), ThemeUtils.resolveAttrData(getContext(), R.attr.ringColor));
        errorRightMask.setBackgroundDrawable(rightMaskDrawable);

        // The view is set before super.onCreate, which builds the dialog's content.
        setView(root);

        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Switches to the success state with the saved message, a Done button and the tick animation;
     * the button takes the width that bindAd returns.
     */
    public void showAd(NativeAd nativeAd, NativeExpressAdView nativeExpressAdView) {
        messageView.setText(R.string.saved);
        actionButton.setText(R.string.done);
        actionButton.setVisibility(View.VISIBLE);

        progressWheel.setVisibility(View.INVISIBLE);
        circleContainer.setVisibility(View.VISIBLE);
        okView.startAnimation(fadeInAnimation);
        tickView.animateTicks();

        int width = bindAd(nativeAd, nativeExpressAdView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
        params.width = width;
        actionButton.setLayoutParams(params);

        messageView.requestFocus();
    }

    public void showError(Throwable e) {

        progressWheel.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
        messageView.setText(R.string.save_failed);
        actionButton.setText(R.string.close);
        actionButton.setVisibility(View.VISIBLE);
        errorView.startAnimation(errorFadeInAnimation);
        errorIcon.startAnimation(errorShakeAnimation);

        // With a throwable, an error_info block is added to the ad container, holding a header
        // built from the details string, the exception class name such as java.io.IOException, and
        // then ": " plus the message, which is left out when null or empty. A null throwable adds
        // no block.
        if (e != null) {
            LinearLayout container = (LinearLayout) findViewById(R.id.ad_container);
            // Inflated against the container but not attached, so it gets the container's layout
            // params; addView attaches it.
            LinearLayout book = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.error_info, container, false);
            TextView errorInfo = (TextView) book.findViewById(R.id.text);
            StringBuilder builder = new StringBuilder();
            builder.append("=== ").append(getContext().getText(R.string.details)).append(" ===\n\n");
            builder.append(e.getClass().getName());
            String msg = e.getLocalizedMessage();
            if (msg != null && msg.length() > 0) {
                builder.append(": ").append(msg);
            }
            errorInfo.setText(builder.toString());
            container.addView(book);
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
        // No ad width is involved here, so the button fills the row.
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        actionButton.setLayoutParams(params);

        messageView.requestFocus();
    }

    /**
     * Removes the ad only when the container holds exactly one child and that child is an express
     * ad view. Any other child, or more than one, leaves the container and the button as they are.
     */
    public void removeAd() {
        final LinearLayout container = (LinearLayout) findViewById(R.id.ad_container);
        if (container.getChildCount() == 1) {
            View child = container.getChildAt(0);
            if (child instanceof NativeExpressAdView) {
                container.removeAllViews();

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                actionButton.setLayoutParams(params);
            }
        }
    }
}
