/*
 * Reacts to the AdMob banner's load result by switching visibility on the owning
 * DefaultAppConfig's two banners. Either way it clears adMobRequested, so a later Facebook error
 * can request AdMob again.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdMobListener extends AdListener {
    final DefaultAppConfig owner;

    AdMobListener(DefaultAppConfig owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (owner.facebookBanner != null) {
            owner.facebookBanner.setVisibility(View.GONE);
        }
        if (owner.adMobBanner != null) {
            owner.adMobBanner.setVisibility(View.VISIBLE);
        }
        owner.adMobRequested = false;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (owner.adMobBanner != null) {
            owner.adMobBanner.setVisibility(View.GONE);
        }
        owner.adMobRequested = false;
    }
}
