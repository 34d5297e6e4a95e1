/*
 * While the anonymous box is checked, the username and password fields are disabled; unchecking
 * enables them again. The save button's state is then rechecked, because a blank username is
 * accepted only when the box is checked.
 */
package unnamed;

import android.widget.CompoundButton;

class AnonymousCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FtpConfigDialog dialog;

    AnonymousCheckListener(FtpConfigDialog ftpConfigDialog) {
        this.dialog = ftpConfigDialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            this.dialog.usernameField.setEnabled(false);
            this.dialog.passwordField.setEnabled(false);
        } else {
            this.dialog.usernameField.setEnabled(true);
            this.dialog.passwordField.setEnabled(true);
        }

        this.dialog.updateSaveButton();
    }
}
