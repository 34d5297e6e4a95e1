/*
 * Cancels the given ProgressTask, with interruption allowed, when the user cancels its dialog.
 */
package unnamed;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    CancelListener(ProgressTask task) {
        this.task = task;
    }

    private final ProgressTask task;

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }

}
