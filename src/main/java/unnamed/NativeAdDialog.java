/*
 * A dialog base class that fills a container in its layout with an ad. A loaded native ad is shown
 * first, and the express ad view is the fallback. Menu and Escape close the dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;

abstract class NativeAdDialog extends AlertDialog {

	protected NativeAdDialog(Context context) {
		super(context);
	}

	/**
	 * Returns the express ad's width in pixels when that fallback is shown, otherwise -1,
	 * including when the native ad is shown. The container is always emptied first.
	 */
	protected int bindAd(NativeAd ad, NativeExpressAdView expressAdView) {
		int paddingBottom = -1;
		LinearLayout adLayout = (LinearLayout) this.findViewById(2131624083);
		adLayout.removeAllViews();
		boolean adLoaded = false;
		try {
			// A null or unloaded native ad goes straight to the fallback.
			if (ad == null || !ad.isAdLoaded()) {
				adLoaded = false;
			}
			else {
				RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this.getContext()).inflate(2130903065,
						adLayout, false);
				ImageView iconView = (ImageView) layout.findViewById(2131624052);
				TextView titleView = (TextView) layout.findViewById(2131624053);
				TextView messageView = (TextView) layout.findViewById(2131624054);
				MediaView mediaView = (MediaView) layout.findViewById(2131624055);
				TextView buttonView = (TextView) layout.findViewById(2131624059);
				TextView socialContextView = (TextView) layout.findViewById(2131624056);
				View textContainer = layout.findViewById(2131624058);
				LinearLayout adChoicesContainer = (LinearLayout) layout.findViewById(2131624057);
				GradientDrawable gradientDrawable = new GradientDrawable();
				gradientDrawable.setColor(ThemeUtils.resolveAttrData(this.getContext(), R.attr.cardColor));
				gradientDrawable.setCornerRadius(ThemeUtils.dpToPx(this.getContext().getResources(), 2));
				textContainer.setBackgroundDrawable(gradientDrawable);
				buttonView.setText(ad.getAdCallToAction());
				titleView.setText(ad.getAdTitle());
				messageView.setText(ad.getAdBody());
				socialContextView.setText(ad.getAdSocialContext());
				NativeAd.downloadAndDisplayImage(ad.getAdIcon(), iconView);
				mediaView.setNativeAd(ad);
				// The AdChoices view goes in its own container inside the inflated card.
				adChoicesContainer.addView(new AdChoicesView(this.getContext(), ad, true));
				// The whole card is registered, so taps anywhere on it count as ad clicks.
				ad.registerViewForInteraction(layout);
				adLayout.addView(layout);
				adLoaded = true;
			}
		}
		catch (Throwable t) {
			Logger.logException(t);
			adLoaded = false;
		}
		if (!adLoaded && expressAdView != null) {
			try {
				// The ad size is in dp, so a 320 dp ad on a 2x screen needs 640 px.
				paddingBottom = ThemeUtils.dpToPxInt(expressAdView.getResources(),
						expressAdView.getAdSize().getWidth());
				// The express ad is added only when the container is at least that wide. Otherwise
				// -1 is returned.
				if (adLayout.getWidth() >= paddingBottom) {
					// A view can have only one parent, so it is detached from any earlier dialog
					// first. addView would throw otherwise.
					if (expressAdView.getParent() instanceof ViewGroup) {
						((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
					}
					adLayout.addView(expressAdView);
				}
				else {
					paddingBottom = -1;
				}
			}
			catch (Throwable t2) {
				Logger.logException(t2);
				paddingBottom = -1;
			}
		}
		return paddingBottom;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_ESCAPE) {
			this.dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
