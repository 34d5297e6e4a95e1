/*
 * OK handler of GrantAccessDialog. It clears the cancelled flag on FileIo.lock and opens the
 * system document-tree picker, whose result comes back to the activity under the given request
 * code.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

// lollipop
class GrantAccessOkListener implements DialogInterface.OnClickListener {
    final GrantAccessDialog dialog;
    final Activity activity;
    final int requestCode;

    GrantAccessOkListener(GrantAccessDialog dialog, Activity activity, int requestCode) {
        this.dialog = dialog;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onClick(DialogInterface dialog, int whichButton) {
        // Reset first so that an earlier cancel does not linger into this request.
        FileIo.lock.cancelled = false;
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            // If no activity can handle the intent, the catch falls back to the cancel path so a
            // waiting thread is still woken.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            this.dialog.onCancel(dialog);
        }
    }
}
