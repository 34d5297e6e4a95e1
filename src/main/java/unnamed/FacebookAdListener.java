/*
 * Handles Facebook banner results. A success shows the Facebook banner over AdMob and sets
 * facebookLoaded; an error before any success hides it and falls back to a single AdMob request.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookAdListener implements AdListener {
    final DefaultAppConfig owner;

    FacebookAdListener(DefaultAppConfig owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Once any Facebook ad has loaded, later errors are ignored, so nothing is hidden and no
        // AdMob fallback is requested.
        if (!owner.facebookLoaded) {
            if (owner.facebookBanner != null) {
                owner.facebookBanner.setVisibility(View.GONE);
            }
            if (owner.adMobBanner != null) {
                if (!owner.adMobRequested) {
                    try {
                        owner.loadAdMob();
                    } catch (Throwable t) {
                        Logger.logException(t);
                    }
                }
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (owner.adMobBanner != null) {
            owner.adMobBanner.setVisibility(View.GONE);
        }
        if (owner.facebookBanner != null) {
            owner.facebookBanner.setVisibility(View.VISIBLE);
        }
        owner.facebookLoaded = true;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
