/*
 * Negative button of GrantAccessDialog, routed to the dialog's onCancel so that Cancel wakes any
 * thread waiting on FileIo.lock.
 */
package unnamed;

import android.content.DialogInterface;

class GrantAccessCancelListener implements DialogInterface.OnClickListener {
    final GrantAccessDialog dialog;

    GrantAccessCancelListener(GrantAccessDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        this.dialog.onCancel(dialog);
    }
}
