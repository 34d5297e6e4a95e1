/*
 * Feeds express ad results back into the owning AdManager's loading and adLoaded flags, and closes
 * its dialogs when an ad leaves the app.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

class ExpressAdListener extends AdListener {
    final AdManager owner;

    ExpressAdListener(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        owner.adLoaded = true;
        owner.loading = false;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        owner.adLoaded = false;
        owner.loading = false;
    }

    @Override
    public void onAdLeftApplication() {
        owner.dismissDialogs();
    }
}
