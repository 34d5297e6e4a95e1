/*
 * Copies the form into the dialog's profile when Save is clicked, then passes that same profile
 * object to the callback. It depends on updateSaveButton having enabled Save only for a port that
 * parses, because the port is parsed here with no catch.
 */
package unnamed;

import android.content.DialogInterface;

class FtpSaveClickListener implements DialogInterface.OnClickListener {
    final FtpConfigDialog dialog;

    FtpSaveClickListener(FtpConfigDialog ftpConfigDialog) {
        this.dialog = ftpConfigDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String address = this.dialog.addressField.getText().toString().trim();
        // Splits at the first slash: "h/pub/x" gives host "h" and remotePath "/pub/x". With no
        // slash, only the host changes and any earlier remotePath is kept.
        int index = address.indexOf("/");
        if (index == -1) {
            this.dialog.config.host = address;
        } else {
            this.dialog.config.host = address.substring(0, index);
            this.dialog.config.remotePath = address.substring(index);
        }

        this.dialog.config.accountName = this.dialog.labelField.getText().toString();
        this.dialog.config.port = Integer.parseInt(this.dialog.portField.getText().toString().trim());
        // A blank label falls back to the host name, so the account always has a display name.
        if (this.dialog.config.accountName == null || this.dialog.config.accountName.trim().length() == 0) {
            this.dialog.config.accountName = this.dialog.config.host;
        }

        // Anonymous login stores empty strings, which onStart later reads back as anonymous.
        if (this.dialog.anonymousCheck.isChecked()) {
            this.dialog.config.user = "";
            this.dialog.config.password = "";
        } else {
            this.dialog.config.user = this.dialog.usernameField.getText().toString();
            this.dialog.config.password = this.dialog.passwordField.getText().toString();
        }

        this.dialog.config.encoding = (String) this.dialog.encodingSpinner.getSelectedItem();
        // Falls back to UTF-8 when the spinner has no selection.
        if (this.dialog.config.encoding == null) {
            this.dialog.config.encoding = "UTF-8";
        }

        if (this.dialog.config instanceof FtpSource) {
            ((FtpSource) this.dialog.config).flags = 0;
            if (this.dialog.passiveRadio.isChecked()) {
                ((FtpSource) this.dialog.config).flags = 2;
            }
        }

        // A checked implicit radio selects implicit TLS.
        if (this.dialog.config instanceof FtpsSource) {
            ((FtpsSource) this.dialog.config).implicit = this.dialog.implicitRadio.isChecked();
        }

        // A null callback means the profile is changed but no one is told.
        if (this.dialog.callback != null)
            this.dialog.callback.onLoaded(this.dialog.config);
    }
}
