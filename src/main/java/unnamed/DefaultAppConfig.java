/*
 * Shows one of two banners in a LinearLayout: each resume reloads the Facebook banner, and the
 * AdMob banner is the fallback. The listener classes switch between them through these
 * package-private fields, and adMobRequested blocks a second AdMob request while one is pending.
 * Both banners are added hidden, Facebook first.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class DefaultAppConfig implements AppConfig {

	AdView facebookBanner;
	boolean facebookLoaded = false;

	com.google.android.gms.ads.AdView adMobBanner;
	boolean adMobRequested = false;

	@Override
	public void attach(Context context, LinearLayout mainLayout) {
		// Any failure, including one thrown by the ad SDKs, is logged instead of thrown. If it
		// happens before createAdMobBanner runs, adMobBanner stays null and the null checks
		// elsewhere skip it.
		try {
			facebookBanner = new AdView(context, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
			mainLayout.addView(facebookBanner);
			facebookBanner.setVisibility(View.GONE);
			facebookBanner.setAdListener(new FacebookAdListener(this));

			createAdMobBanner(mainLayout);
		} catch (Throwable t) {
			Logger.logException(t);
		}
	}

	private void createAdMobBanner(LinearLayout mainLayout) {
		adMobBanner = new com.google.android.gms.ads.AdView(mainLayout.getContext());
		adMobBanner.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
		adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		adMobBanner.setLayoutParams(lp);
		mainLayout.addView(adMobBanner);
		adMobBanner.setVisibility(View.GONE);
		adMobBanner.setAdListener(new AdMobListener(this));
	}

	final void loadAdMob() {
		// The flag is set only after loadAd returns, so if loadAd throws, the flag stays false and
		// a later Facebook error may retry.
		adMobBanner.loadAd(AdRequestFactory.buildAdRequest());
		adMobRequested = true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig, LinearLayout mainLayout) {
		try {
			// The old view is removed and destroyed first, so only one AdMob view stays in the
			// layout.
			if (adMobBanner != null) {
				mainLayout.removeView(adMobBanner);
				adMobBanner.destroy();
			}
			createAdMobBanner(mainLayout);

			// AdMob is reloaded only when Facebook is not showing, so a visible Facebook ad keeps
			// its slot.
			if (facebookBanner != null && facebookBanner.getVisibility() != View.VISIBLE) {
				loadAdMob();
			}
		} catch (Throwable t) {
			Logger.logException(t);
		}
	}

	@Override
	public void resume() {
		try {
			if (adMobBanner != null) {
				adMobBanner.resume();
				adMobBanner.setVisibility(View.GONE);
			}
			if (facebookBanner != null) {
				facebookBanner.loadAd();
			}
		} catch (Throwable t) {
			Logger.logException(t);
		}
	}

	@Override
	public void pause() {
		if (adMobBanner != null) {
			adMobBanner.pause();
		}
	}

	@Override
	public void destroy() {
		if (adMobBanner != null) {
			adMobBanner.destroy();
		}

		if (facebookBanner != null) {
			facebookBanner.destroy();
		}
	}

}
