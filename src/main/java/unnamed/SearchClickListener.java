/*
 * Handles the search dialog's Search button: finds the next match of the query in the active
 * editor using the case, regex and wrap boxes, logs an analytics event and may record the query in
 * history.
 */
package unnamed;

import android.content.DialogInterface;

import com.draravel.edit.view.TextEditor;

class SearchClickListener implements DialogInterface.OnClickListener {
    final SearchDialog dialog;

    SearchClickListener(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TextEditor textEditor = this.dialog.activity.getEditorStack().getActiveEditor();

        if (textEditor != null) {
            String query = this.dialog.searchInput.getText().toString();
            textEditor.findNext(query, null, this.dialog.caseSensitiveBox.isChecked(), this.dialog.regexBox.isChecked(),
                    this.dialog.wrapBox.isChecked());

            AnalyticsTracker.trackEvent(this.dialog.activity, "search file", "search", query);

            if (query.trim().length() >= 2) {
                // Only queries with two or more non-blank characters reach history, and the null
                // replacement means nothing is saved for it.
                new SearchHistoryTask(this.dialog, query, null).execute();
            }
        }
    }
}
