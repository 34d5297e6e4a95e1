/*
 * When the exit dialog is dismissed, starts a new ad load from its context unless the dialog
 * reports itself finished, then clears the manager's reference.
 */
package unnamed;

import android.content.DialogInterface;

class ExitDialogDismissListener implements DialogInterface.OnDismissListener {

    ExitDialogDismissListener(AdManager adManager) {
        this.adManager = adManager;
    }

    private final AdManager adManager;

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (adManager.exitDialog != null) {
            if (!adManager.exitDialog.isFinished()) {
                adManager.loadAd(adManager.exitDialog.getContext());
            }

            // Clearing the reference makes any later dismiss callback do nothing.
            adManager.exitDialog = null;
        }
    }

}
