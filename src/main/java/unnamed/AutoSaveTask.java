/*
 * Runnable posted for one document. When run, it finds the document's editor by its index in the
 * stack's file list. It starts an AutoSaveAsyncTask only if a context exists, the document has a
 * source and its editor has unsaved changes.
 */
package unnamed;

import com.draravel.edit.view.EditorStack;
import com.draravel.edit.view.TextEditor;

import java.text.MessageFormat;

public class AutoSaveTask implements Runnable {

	final EditorStack stack;

	DocumentHandle document;
	
	public AutoSaveTask(EditorStack stack, DocumentHandle document) {
		this.stack = stack;
		this.document = document;
	}
	
	@Override
	public void run() {
		int position = EditorStack.getFileList(stack).indexOf(document);
		TextEditor editor = stack.getEditorAt(position);
		if (stack.getContext() != null && document.hasSource() && editor != null && editor.getCommandStack().isDirty()) {
			String message = MessageFormat.format(stack.getContext().getString(StringRes.auto_saving), document.getName());
			AutoSaveAsyncTask task = new AutoSaveAsyncTask(this, stack.getContext(), message, false, editor);
			FileUtils.executeTask(task, new Void[0]);
		}
	}
}
