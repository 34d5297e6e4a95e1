package unnamed;

import com.draravel.edit.view.TextEditor;

/**
 * Base for undoable edits. Commands may run asynchronously and must always answer through the
 * callback.
 */
public abstract class EditCommand {

    EditCommand() {
    }

    /**
     * Returning true means the command was folded into this one and must not be pushed separately.
     */
    public boolean mergeWith(EditCommand command) {
        // do not merge by default
        return false;
    }

    /**
     * Do the edit command.
     */
    abstract void execute(TextEditor editor, final EditCallback callback);

    /**
     * Revert the operations performed by the edit command.
     */
    abstract void undo(TextEditor editor, final EditCallback callback);
}
