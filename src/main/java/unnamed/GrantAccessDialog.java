/*
 * Dialog asking the user to grant access to a storage location, named by its storage label or a
 * generic SD card string. OK launches the system folder picker through GrantAccessOkListener.
 * Cancel and a back press both end in onCancel, which marks FileIo.lock as cancelled and wakes a
 * thread waiting on it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.text.MessageFormat;

public class GrantAccessDialog extends AlertDialog implements DialogInterface.OnCancelListener {

    public GrantAccessDialog(Activity activity, final int requestCode) {
        super(activity);
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getText(StringRes.ok), new GrantAccessOkListener(this, activity, requestCode));
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getText(StringRes.cancel), new GrantAccessCancelListener(this));
        // Cancelling the dialog, for example with a back press, takes the same path as the Cancel
        // button.
        setOnCancelListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(LayoutIds.grant_access, null, false);
        setView(v);

        TextView msg = (TextView) v.findViewById(ViewIds.message);
        String sdcard = FileUtils.getStorageLabel(getContext());
        // getStorageLabel may return null, and the generic SD card string is shown then.
        msg.setText(MessageFormat.format(getContext().getString(StringRes.grant_access), sdcard == null ? getContext().getString(StringRes.sd_card) : sdcard));

        // The view is set before super.onCreate so AlertDialog builds its layout with it.
        super.onCreate(savedInstanceState);
    }

    public void onCancel(DialogInterface dialog) {
        // The flag is set before the notify, so the waiting thread reads it as cancelled once it
        // wakes.
        FileIo.lock.cancelled = true;
        // notify must be called while holding the lock's monitor, otherwise it throws
        // IllegalMonitorStateException.
        synchronized (FileIo.lock) {
            FileIo.lock.notify();
        }
    }
}
