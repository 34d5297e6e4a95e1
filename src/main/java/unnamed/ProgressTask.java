/*
 * AsyncTask base that shows a progress dialog before the work starts, and dismisses it when the
 * task finishes or is cancelled. With no message it shows a WheelDialog; with a message it shows a
 * ProgressDialog. Subclasses get the result through onResult, but only when the task was not
 * cancelled. If the dialog is cancelable, cancelling it cancels the task through CancelListener.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public abstract class ProgressTask extends AsyncTask {
    private boolean cancelable = true;
    private Dialog progressDialog;
    private Context context;
    private String message;

    public ProgressTask(Context context, boolean cancelable) {
        this(context, null, cancelable);
    }

    public ProgressTask(Context context, String message, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
        this.message = message;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (context != null) {
            // Subclasses can override shouldShowDialog to suppress the dialog, in which case
            // progressDialog stays null.
            boolean show = shouldShowDialog();
            try {
                // Any failure while creating or showing the dialog is swallowed by the catch
                // below, so the background work still runs without it.
                if (show) {
                    if (message == null) {
                        progressDialog = new WheelDialog(context, cancelable);
                        progressDialog.show();
                    } else {
                        progressDialog = ProgressDialog.show(context, null, message, false, cancelable);
                    }

                    if (cancelable) {
                        progressDialog.setOnCancelListener(new CancelListener(this));
                    }
                }
            } catch (Throwable e) {

            }
        }
    }

    protected boolean shouldShowDialog() {
        return true;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // A cancelled task skips both onResult and the dismissal here; onCancelled dismisses the
        // dialog instead.
        if (!isCancelled()) {
            // onResult runs before the dismissal, so the dialog is still showing while it
            // executes.
            onResult(result);
            FileUtils.dismissDialog(progressDialog);
        }
    }

    @Override
    protected void onCancelled(Object result) {
        // Cancelled in code, the dialog is dismissed here, since onPostExecute does not run.
        FileUtils.dismissDialog(progressDialog);
        super.onCancelled(result);
    }

    protected abstract void onResult(Object result);

    protected final Context getContext() {
        return context;
    }
}
