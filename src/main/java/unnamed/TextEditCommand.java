/*
 * A single in-place text replacement that can also absorb consecutive one-character typing or
 * backspacing. execute replaces oldText at position with newText, undo swaps them back, and
 * mergeWith lets UndoManager grow the latest command instead of stacking a new one.
 */
package unnamed;

import com.draravel.edit.view.TextEditor;

public class TextEditCommand extends EditCommand {

    private int position;
    private String oldText;
    private String newText;

    public TextEditCommand(int position, String oldText, String newText) {
        this.position = position;
        this.oldText = oldText;
        this.newText = newText;
    }

    @Override
    void execute(TextEditor editor, EditCallback callback) {
        try {

            SpanText text = editor.getText();
            // When the editor has no text, nothing changes, yet the command still reports success.
            if (text != null) {
                text.replace(position, position + oldText.length(), newText, 0, newText.length());
            }

            callback.onSuccess();
        } catch (Throwable e) {
            callback.onError(e);
        }
    }

    @Override
    void undo(TextEditor editor, EditCallback callback) {
        try {
            SpanText text = editor.getText();
            if (text != null) {
                // swap the old and new text's order because it is an undo operation
                text.replace(position, position + newText.length(), oldText, 0, oldText.length());
            }

            callback.onSuccess();
        } catch (Throwable e) {
            callback.onError(e);
        }
    }

    @Override
    public boolean mergeWith(EditCommand command) {
        if (command instanceof TextEditCommand) {
            TextEditCommand newCommand = (TextEditCommand) command;

            // try to check if we should merge with deletion.
            if (newCommand.newText.length() == 0 && newCommand.oldText.length() == 1) {

                // pure deletion
                if (this.newText.length() == 0) {
                    // consecutive delete commands
                    if (this.position - newCommand.position == 1) {

                        // Backspace case: with "c" deleted at 2, deleting "b" at 1 gives 2 - 1 =
                        // 1, so the command becomes "bc" removed at 1.
                        this.position = newCommand.position;
                        this.oldText = newCommand.oldText + this.oldText;
                        return true;
                    }
                }
            } else if (newCommand.newText.length() == 1 && newCommand.oldText.length() == 0) {
                // try merge pure insertion.

                if (this.oldText.length() == 0) {
                    // Insertion case: after "ab" is typed at 5, a "c" typed at 7 = 5 + 2 is
                    // appended, giving "abc" inserted at 5.
                    if (newCommand.position == this.position + this.newText.length()) {
                        this.newText = this.newText + newCommand.newText;
                        return true;
                    }
                }
            }
        }
        // Forward deletes at the same spot, multi-character edits and replacements are never
        // merged.
        return false;
    }
}
