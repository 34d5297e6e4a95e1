/*
 * Hides the progress dialog and shows a save-as dialog for one editor's text and document. The
 * outcome reaches the waiting SaveFilesTask through SaveAsExitDialog.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.draravel.edit.dialog.SaveAsDialog;
import com.draravel.edit.view.TextEditor;

class SaveAsExitTask implements Runnable {
	
	final SaveFilesTask task;
	final Integer index;
	final TextEditor editor;
	final DocumentHandle document;
	
	SaveAsExitTask(SaveFilesTask task, Integer index, TextEditor editor, DocumentHandle document) {
		this.task = task;
		this.index = index;
		this.editor = editor;
		this.document = document;
	}

	@Override
	public void run() {
		if (task.parent.progressDialog != null) {
			task.parent.progressDialog.hide();
		}

		SaveAsDialog dialog = new SaveAsExitDialog(this);
		dialog.setSources(editor.getText(), document);
		// If the dialog cannot be shown, the lock is notified at once so a thread waiting on it
		// resumes; the state is left unchanged then.
		if (task.parent.stack.getContext() instanceof FragmentActivity) {
			try {
				dialog.show(((FragmentActivity) task.parent.stack.getContext()).getFragmentManager(), "save as on exit");
			} catch (Exception e) {
				synchronized (task.lock) {
					task.lock.notify();
				}
			}
		} else {
			synchronized (task.lock) {
				task.lock.notify();
			}
		}
	}
}
