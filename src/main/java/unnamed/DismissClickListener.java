/*
 * Closes the save progress dialog it holds whenever the clicked view reports a click.
 */
package unnamed;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SaveProgressDialog dialog;

    DismissClickListener(SaveProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
