/*
 * Replaces every match in the editor's text as a progress task. doInBackground runs the
 * replacement and returns a pair holding either the list of matches or the error thrown, and
 * onResult passes that pair to showResult. The background step swaps in the new text, highlighted
 * again when the model has a highlighter. showResult then pushes a MultiEditCommand for all
 * matches onto the editor's command stack, notifies content listeners, moves the cursor and shows
 * the count.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.widget.Toast;

import com.draravel.edit.view.TextEditor;

import java.text.MessageFormat;
import java.util.List;

public class ReplaceAllTask extends ProgressTask {
    final TextEditor  editor;
    final String searchText;
    final String replaceText;
    final boolean matchCase;
    final boolean useRegex;

    public ReplaceAllTask(TextEditor editor, Context context, boolean cancelable, String searchText, String replaceText, boolean matchCase, boolean useRegex) {
        super(context, cancelable);
        this.editor = editor;
        this.searchText = searchText;
        this.replaceText = replaceText;
        this.matchCase = matchCase;
        this.useRegex = useRegex;
    }

    @Override
    protected void onResult(Object result) {
        showResult((Pair<List<ReplaceMatch>, Throwable>) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return replaceAll();
    }

    protected Pair<List<ReplaceMatch>, Throwable> replaceAll(Void... params) {
        Pair<List<ReplaceMatch>, Throwable> result = null;
        try {
            Pair<String, List<ReplaceMatch>> results = RegexUtils.replaceWithTrace(TextEditor.getTextModel(editor), searchText, replaceText, matchCase, useRegex);
            // The text is replaced only when there is at least one match; a null or empty trace
            // leaves the model untouched.
            if (results != null && results.first != null && results.second != null && !results.second.isEmpty()) {
                String replaced = results.first;
                SyntaxMode syntaxMode = TextEditor.getTextModel(editor).getHighlighter();
                if (syntaxMode != null) {
                    List tokens = syntaxMode.highlight(replaced);
                    TextEditor.getTextModel(editor).setTextAndSpans(replaced, tokens);
                } else {
                    TextEditor.getTextModel(editor).setTextAndSpans(replaced, null);
                }
            }
            result = new Pair<List<ReplaceMatch>, Throwable>(results != null ? results.second : null, null);
        } catch (Throwable th) {
            // Any failure, including OutOfMemoryError, is returned rather than thrown, with a null
            // match list.
            result = new Pair<List<ReplaceMatch>, Throwable>(null, th);
        }
        return result;
    }
    protected void showResult(Pair<List<ReplaceMatch>, Throwable> result) {
        if (result.second != null) {
            if (result.second instanceof OutOfMemoryError) {
                System.gc();
            }
            FileUtils.showError(editor.getContext(), StringRes.operation_failed, result.second, true);
        } else {
            List<ReplaceMatch> results = result.first;
            // A null list, as when the trace itself was null, counts as zero replacements and
            // still shows the result toast.
            int replaced = results == null ? 0 : results.size();
            if (replaced > 0) {
                editor.getCommandStack().addCommand(new MultiEditCommand(results));
                TextEditor.getTextModel(editor).notifyContentListeners();
                // The cursor goes to the last match's position plus its old length plus the total
                // change in length. For example, matches at 0 and 5 that replace a with bbb give
                // an offset of 4 and a cursor of 5 + 1 + 4 = 10.
                int offset = 0;
                for (ReplaceMatch match : results) {
                    offset += match.newText.length() - match.oldText.length();
                }
                ReplaceMatch lastMatch = results.get(replaced - 1);
                TextEditor.getTextField(editor).setCursor(lastMatch.position + lastMatch.oldText.length() + offset);
            }
            Toast.makeText(editor.getContext(), MessageFormat.format(editor.getContext().getString(StringRes.replace_result),
                replaced,
                searchText,
                replaceText),
                Toast.LENGTH_LONG).show();
        }
    }
}
