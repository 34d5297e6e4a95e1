/*
 * Keeps the editor's undo and redo history and tracks whether the text differs from the last save.
 * A command may finish later through its callback, so busy stays set from undo or redo until the
 * callback runs. The callback then moves the command to the other stack.
 */
package unnamed;

import com.draravel.edit.view.TextEditor;

import java.util.Stack;

/**
 * Edit history. undoStack holds applied commands and redoStack the undone ones; undo() pops
 * undoStack and reverts the command, and redo() pops redoStack and executes it again.
 */
public class UndoManager {

    final TextEditor editor;

    Stack redoStack = new Stack();
    Stack undoStack = new Stack();

    /**
     * Undo stack size at the last save; the -1 set by markUnsaved matches no size, so isDirty
     * stays true.
     */
    private int savedIndex = 0;
    /**
     * While this is set, addCommand drops every command.
     */
    boolean busy = false;

    private UndoStateListener listener;

    public UndoManager(TextEditor editor) {
        this.editor = editor;
    }

    public boolean isDirty() {
        // If the text was saved at size 3, one undo makes the size 2 and dirty; a redo brings it
        // back to 3 and clean.
        return undoStack.size() != savedIndex;
    }

    public void markSaved() {
        savedIndex = undoStack.size();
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

            final EditCommand command = (EditCommand) redoStack.pop();
            command.execute(editor, new RedoCallback(this, command));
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

            EditCommand command = (EditCommand) undoStack.pop();
            command.undo(editor, new UndoCallback(this, command));
        }
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public void addCommand(EditCommand command) {
        if (command == null || busy) {
            return;
        }

        // No merging at the saved point: merging into the saved command would change the text
        // without changing the stack size, and isDirty would then report clean.
        if (undoStack.isEmpty() || !isDirty()) {
            undoStack.push(command);
        } else {
            EditCommand previous = (EditCommand) undoStack.peek();
            if (!previous.mergeWith(command)) {
                undoStack.push(command);
            }
        }

        redoStack.clear();

        notifyListener();
    }

    public void clear() {
        redoStack.clear();
        undoStack.clear();

        savedIndex = 0;

        notifyListener();
    }
}
