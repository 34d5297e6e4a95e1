/*
 * When the manager's interstitial is dismissed, starts a fresh ad load from its context and then
 * drops the reference.
 */
package unnamed;

import android.content.DialogInterface;

class InterstitialDismissListener implements DialogInterface.OnDismissListener {

    InterstitialDismissListener(AdManager adManager) {
        this.adManager = adManager;
    }

    private final AdManager adManager;

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (adManager.interstitial != null) {
            adManager.loadAd(adManager.interstitial.getContext());
            // Nulled after the load, so repeated dismiss events do nothing.
            adManager.interstitial = null;
        }
    }

}
