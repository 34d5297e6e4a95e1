/*
 * Save-as dialog callbacks for one SaveAsExitTask. Each outcome records a SaveStatus on the shared
 * SaveFilesTask and calls notify on its lock, waking a thread waiting there for the dialog to
 * finish.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.draravel.edit.dialog.SaveAsDialog;

import java.io.File;

public class SaveAsExitDialog extends SaveAsDialog {
	
	final SaveAsExitTask outerTask;

	SaveAsExitDialog(SaveAsExitTask task) {
		this.outerTask = task;
	}

	@Override
	public void onSaveSuccess(Context activity, File path) {
		outerTask.task.updateEditor(outerTask.index);

		outerTask.task.state = SaveStatus.FINISHED;
		FileUtils.scanMediaFile(activity, path);

		// Re-shows the progress dialog that SaveAsExitTask hid before opening this dialog. A
		// failure to show it is ignored, so the notify below still runs.
		if (outerTask.task.parent.progressDialog != null) {
			try {
				outerTask.task.parent.progressDialog.show();
			} catch (Exception e) {
			}
		}

		synchronized (outerTask.task.lock) {
			outerTask.task.lock.notify();
		}

	}

	@Override
	public void onSaveCancelled() {
		// Cancelling ends this save as CANCELED.
		outerTask.task.state = SaveStatus.CANCELED;
		synchronized (outerTask.task.lock) {
			outerTask.task.lock.notify();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Back closes the dialog as its Cancel button does.
		onSaveCancelled();
	}

	@Override
	public void onSaveError(Context activity, Throwable t) {
		outerTask.task.error = t;
		outerTask.task.state = SaveStatus.ERROR;
		synchronized (outerTask.task.lock) {
			outerTask.task.lock.notify();
		}
	}
}
