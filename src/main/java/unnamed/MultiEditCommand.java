/*
 * Edit command holding a list of ReplaceMatch edits that are applied to the whole editor text at
 * once. Both execute and undo hand the work to a background task, ApplyEditsTask or UndoEditsTask,
 * which calls the callback when it finishes.
 */
package unnamed;

import com.draravel.edit.view.TextEditor;

import java.util.List;

public class MultiEditCommand extends EditCommand {

    final List edits;

    public MultiEditCommand(List edits) {
        this.edits = edits;
    }

    @Override
    void execute(TextEditor editor, EditCallback callback) {
        SpanText text = editor.getText();
        if (text == null) {
            callback.onError(new IllegalArgumentException("Editor text can not be empty."));
        } else {
            ApplyEditsTask task = new ApplyEditsTask(this, editor.getContext(), false, text, callback);
            // A Void[] is passed because the task's doInBackground casts its parameter array to
            // Void[].
            task.executeOnExecutor(TaskExecutors.instance, new Void[0]);
        }
    }

    @Override
    void undo(TextEditor editor, EditCallback callback) {
        SpanText text = editor.getText();
        if (text == null) {
            callback.onError(new IllegalArgumentException("Editor text can not be empty."));
        } else {
            UndoEditsTask task = new UndoEditsTask(this, editor.getContext(), false, text, callback);
            task.executeOnExecutor(TaskExecutors.instance, new Void[0]);
        }
    }
}
