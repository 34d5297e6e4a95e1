/*
 * Sends a click on the dialog's close button to closeAndFinish, which also finishes the host
 * activity.
 */
package unnamed;

import android.view.View;

class AdCloseClickListener implements View.OnClickListener {
    final AdDialog dialog;

    AdCloseClickListener(AdDialog adDialog) {
        this.dialog = adDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.closeAndFinish();
    }
}
