/*
 * Handles the search dialog's Replace All button: replaces every match of the query in the active
 * editor, honouring the case and regex boxes, logs an analytics event and may record both terms in
 * history.
 */
package unnamed;

import android.content.DialogInterface;

import com.draravel.edit.view.TextEditor;

class ReplaceAllClickListener implements DialogInterface.OnClickListener {
    final SearchDialog dialog;

    ReplaceAllClickListener(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TextEditor textEditor = this.dialog.activity.getEditorStack().getActiveEditor();

        // Without an active editor the click does nothing.
        if (textEditor != null) {
            String query = this.dialog.searchInput.getText().toString();
            String replace = this.dialog.replaceInput.getText().toString();
            textEditor.replaceAll(query, replace, this.dialog.caseSensitiveBox.isChecked(),
                    this.dialog.regexBox.isChecked());

            AnalyticsTracker.trackEvent(this.dialog.activity, "search file", "replace all", query + "->" + replace);

            // History is saved only if either trimmed term has two or more characters; the query
            // "a" with an empty replacement is skipped.
            if (query.trim().length() >= 2 || replace.trim().length() >= 2) {
                new SearchHistoryTask(this.dialog, query, replace).execute();
            }
        }
    }
}
