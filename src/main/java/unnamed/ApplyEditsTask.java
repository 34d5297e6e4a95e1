/*
 * Rewrites several ranges of a SpanText at once on a background task. applyEdits builds the new
 * content from the unchanged gaps and each match's newText, rehighlights it, and returns either
 * the caret offset or the Throwable that stopped it. onResult then notifies listeners and sets the
 * selection, or reports the error.
 */
package unnamed;

import android.content.Context;
import android.text.Selection;

import java.util.Iterator;
import java.util.List;

class ApplyEditsTask extends ProgressTask {

    final MultiEditCommand editCommand;
    final EditCallback callback;
    final SpanText text;

    ApplyEditsTask(MultiEditCommand editCommand, Context context, boolean indeterminate, SpanText text, EditCallback callback) {
        super(context, indeterminate);
        this.editCommand = editCommand;
        this.text = text;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return applyEdits((Void[]) params);
    }

    protected Object applyEdits(Void... params) {
        Object result = null;

        // Holds the text's lock from the first read until setTextAndSpans, so code synchronizing
        // on the same object sees no half-built state.
        synchronized (text) {
            try {
                StringBuilder builder = new StringBuilder(text.length());

                int start = 0;
                // Edits must be in ascending, non-overlapping position order, measured in the
                // current text; start is where the next unchanged gap begins.
                Iterator it = editCommand.edits.iterator();
                while (it.hasNext()) {
                    ReplaceMatch match = (ReplaceMatch) it.next();

                    builder.append(text.getTextRange(start, match.position));
                    builder.append(match.newText);

                    start = match.position + match.oldText.length();
                }

                // For "aXbX" with X→YY at 1 and X→Z at 3, the builder holds "aYYbZ" here, so the
                // caret goes to 5, right after the last replacement.
                result = builder.length();
                builder.append(text.getTextRange(start, text.length()));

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
