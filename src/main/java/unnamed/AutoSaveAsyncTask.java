/*
 * Writes the editor's current text to the document's file in the background and reports the
 * outcome. doInBackground returns the Throwable caught while saving, or null on success, and
 * onResult passes it to handleResult. On success the command stack is marked saved, then a success
 * message and an analytics event follow; on failure an error is shown.
 */
package unnamed;

import android.content.Context;

import com.draravel.edit.view.TextEditor;

import java.text.MessageFormat;

class AutoSaveAsyncTask extends ProgressTask {
	
	final AutoSaveTask autoSaveTask;
	final TextEditor editor;

	AutoSaveAsyncTask(AutoSaveTask autoSaveTask, Context context, String message, boolean cancelable,
			TextEditor editor) {
		super(context, message, cancelable);
		this.autoSaveTask = autoSaveTask;
		this.editor = editor;
	}

	@Override
	protected void onResult(Object t) {
		handleResult((Throwable)t);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return saveDocument((Void[])params);
	}

	/**
	 * Nothing is shown when the stack has no context, but on success markSaved still runs.
	 */
	protected void handleResult(Throwable t) {
		if (t == null) {
			editor.getCommandStack().markSaved();
			if (autoSaveTask.stack.getContext() != null) {
				String msg = MessageFormat.format(
						autoSaveTask.stack.getContext().getString(StringRes.auto_saving_success),
						autoSaveTask.document.getName());
				FileUtils.showErrorMessage(autoSaveTask.stack.getContext(), msg, null, false);
				AnalyticsTracker.trackEvent(autoSaveTask.stack.getContext(), "save file", "auto save",
						autoSaveTask.document.getName());
			}
		} else {
			if (autoSaveTask.stack.getContext() != null) {
				FileUtils.showError(autoSaveTask.stack.getContext(), StringRes.error_saving, t, true);
			}
		}
	}

	protected Throwable saveDocument(Void... params) {
		Throwable error = null;
		try {
			SpanText newText = editor.getText();
			FileIo.writeFile(autoSaveTask. stack.getContext(), autoSaveTask.document, newText,
					autoSaveTask.document.getEncoding());
			// Reached only if writeFile did not throw.
			autoSaveTask.document.setSource(null);
		} catch (Throwable t) {
			error = t;
		}
		return error;
	}
}
