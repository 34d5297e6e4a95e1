/*
 * Reacts to undo-state changes of one document: refreshes its tab label with a leading "*" while
 * dirty, and keeps at most one pending auto-save per document in the stack's task map. The stack
 * is notified of the change every time, even when the document is no longer in the file list.
 */
package unnamed;

import android.widget.TextView;

import com.draravel.edit.view.EditorStack;
import com.draravel.edit.view.TextEditor;

public class EditorChangeListener implements UndoStateListener {
	
	final EditorStack stack;
	private DocumentHandle document;

	public EditorChangeListener(EditorStack stack, DocumentHandle document) {
		this.stack = stack;
		this.document = document;
	}

	@Override
	public void onChanged() {
		int position = EditorStack.getFileList(stack).indexOf(document);
		if (position >= 0) {
			TextEditor editor = stack.getEditorAt(position);
			if (editor != null) {
				boolean dirty =
						editor.getCommandStack().isDirty();
				// update the tab label
				TextView label = EditorStack.getTabBar(stack).getTab(position);
				if (label != null && document != null) {
					label.setText((dirty ? "*" : "") + document.getName());
				}
				
				// start auto save if allowed
				if (EditorStack.isAutoSaveEnabled(stack) && document != null && document.hasSource()) {
					AutoSaveTask task = EditorStack.getAutoSaveTasks(stack).get(document);
					// An existing task is kept while the document stays dirty, so further edits do
					// not push the save back. Once the undo state is clean again, the task is
					// cancelled and dropped from the map.
					if (task != null) {
						if (!dirty) {
							// remove the task if it's not dirty
							stack.removeCallbacks(task);
							EditorStack.getAutoSaveTasks(stack).remove(document);
						}
					} else {
						if (dirty) {
							task = new AutoSaveTask(stack, document);
							stack.postDelayed(task, EditorStack.getAutoSaveInterval(stack));
							EditorStack.getAutoSaveTasks(stack).put(document, task);
						}
					}
				}
			}
		}
		// report the change to the stack
		EditorStack.notifyFileChanged(stack, document);
	}
}
