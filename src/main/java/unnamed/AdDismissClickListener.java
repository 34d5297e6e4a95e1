/*
 * Hides the dialog without setting finished or finishing the activity, unlike the close button.
 */
package unnamed;

import android.view.View;

class AdDismissClickListener implements View.OnClickListener {
    final AdDialog dialog;

    AdDismissClickListener(AdDialog adDialog) {
        this.dialog = adDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
