package unnamed;

import com.draravel.edit.view.TextEditor;

import java.util.Stack;

/**
 * Edit history. redoStack holds applied commands and undoStack the undone ones; undo() pops
 * redoStack and reverts the command, and redo() pops undoStack and executes it again.
 */
public class UndoManager {

    final TextEditor editor;

    Stack undoStack = new Stack();
    Stack redoStack = new Stack();

    private int savedIndex = 0;
    /**
     * Set while a command is running. Edits it causes are then not recorded again.
     */
    boolean busy = false;

    private UndoStateListener listener;

    public UndoManager(TextEditor editor) {
        this.editor = editor;
    }

    public boolean isDirty() {
        // The save point is the applied-stack size. After markUnsaved it is -1, which never
        // matches, so the text always reads as dirty.
        return redoStack.size() != savedIndex;
    }

    public void markSaved() {
        savedIndex = redoStack.size();
        notifyListener();
    }

    public void markUnsaved() {
        savedIndex = -1;
        notifyListener();
    }

    public void setListener(UndoStateListener listener) {
        this.listener = listener;
    }

    public void redo() {
        if (canRedo()) {

            busy = true;

            final EditCommand command = (EditCommand) undoStack.pop();
            command.execute(editor, new UndoCallback(this, command));
        }
    }

    final void notifyListener() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    public void undo() {
        if (canUndo()) {

            busy = true;

            EditCommand command = (EditCommand) redoStack.pop();
            command.undo(editor, new RedoCallback(this, command));
        }
    }

    public boolean canRedo() {
        return !undoStack.isEmpty();
    }

    public boolean canUndo() {
        return !redoStack.isEmpty();
    }

    public void addCommand(EditCommand command) {
        if (command == null || busy) {
            return;
        }

        // Merging is skipped right at the save point, so a saved state is never altered by later
        // typing.
        if (redoStack.isEmpty() || !isDirty()) {
            redoStack.push(command);
        } else {
            EditCommand previous = (EditCommand) redoStack.peek();
            if (!previous.mergeWith(command)) {
                redoStack.push(command);
            }
        }

        // A new edit discards the other stack's entries.
        undoStack.clear();

        notifyListener();
    }

    public void clear() {
        undoStack.clear();
        redoStack.clear();

        // An empty history counts as saved.
        savedIndex = 0;

        notifyListener();
    }
}
