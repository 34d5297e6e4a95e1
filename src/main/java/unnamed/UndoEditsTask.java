/*
 * Reverts a MultiEditCommand on a background task by writing each match's oldText back where its
 * newText now sits. The match positions refer to the text before the edits, so undoEdits keeps a
 * running offset to find them in the edited text. onResult then notifies listeners and sets the
 * caret, or reports the error.
 */
package unnamed;

import android.content.Context;
import android.text.Selection;

import java.util.Iterator;
import java.util.List;

class UndoEditsTask extends ProgressTask {

    final MultiEditCommand editCommand;
    final EditCallback callback;
    final SpanText text;

    UndoEditsTask(MultiEditCommand editCommand, Context context, boolean indeterminate, SpanText text, EditCallback callback) {
        super(context, indeterminate);
        this.editCommand = editCommand;
        this.text = text;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return undoEdits((Void[]) params);
    }

    protected Object undoEdits(Void... params) {
        Object result = null;

        // Locked like ApplyEditsTask, so the reads and setTextAndSpans do not interleave with
        // other code holding the text's lock.
        synchronized (text) {
            try {
                StringBuilder builder = new StringBuilder(text.length());

                // offsetModified is how far earlier edits have shifted later positions;
                // endInModified is where the next unchanged gap starts in the edited text.
                int offsetModified = 0;
                int endInModified = 0;

                Iterator it = editCommand.edits.iterator();
                while (it.hasNext()) {
                    ReplaceMatch match = (ReplaceMatch) it.next();

                    builder.append(text.getTextRange(endInModified, match.position + offsetModified));
                    builder.append(match.oldText);
                    endInModified = match.position + offsetModified + match.newText.length();

                    offsetModified = match.newText.length() - match.oldText.length() + offsetModified;
                }

                // For "aYYbZ", undoing X→YY at 1 and X→Z at 3: first "a"+"X" gives end 3 and
                // offset 1, then "b"+"X" gives end 5. The caret goes to 4 and the text becomes
                // "aXbX".
                result = builder.length();
                builder.append(text.getTextRange(endInModified, text.length()));
                String newContent = builder.toString();
                SyntaxMode mode = text.getHighlighter();
                if (mode != null) {
                    List tokens = mode.highlight(newContent);
                    text.setTextAndSpans(newContent, tokens);
                } else {
                    text.setTextAndSpans(newContent, null);
                }
            } catch (Throwable e) {
                result = e;
            }
        }
        return result;
    }

    @Override
    protected void onResult(Object result) {
        if (result instanceof Integer) {

            text.notifyContentListeners();
            Selection.setSelection(text, (Integer) result);
            callback.onSuccess();
        } else {
            if (result instanceof OutOfMemoryError) {
                System.gc();
            }

            callback.onError(result instanceof Throwable ? (Throwable) result : null);
        }
    }
}
