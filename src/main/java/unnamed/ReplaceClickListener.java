/*
 * Handles the search dialog's Replace button by passing the query and replacement, plus the case,
 * regex and wrap settings, to the active editor's findNext, then logs an analytics event and may
 * save both terms to history.
 */
package unnamed;

import android.content.DialogInterface;

import com.draravel.edit.view.TextEditor;

class ReplaceClickListener implements DialogInterface.OnClickListener {
    final SearchDialog dialog;

    ReplaceClickListener(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TextEditor textEditor = this.dialog.activity.getEditorStack().getActiveEditor();

        if (textEditor != null) {
            String query = this.dialog.searchInput.getText().toString();
            String replace = this.dialog.replaceInput.getText().toString();
            // Passing a non-null replacement is what separates this from plain search, which
            // passes null here.
            textEditor.findNext(query, replace, this.dialog.caseSensitiveBox.isChecked(),
                    this.dialog.regexBox.isChecked(), this.dialog.wrapBox.isChecked());

            AnalyticsTracker.trackEvent(this.dialog.activity, "search file", "replace", query + "->" + replace);

            if (query.trim().length() >= 2 || replace.trim().length() >= 2) {
                new SearchHistoryTask(this.dialog, query, replace).execute();
            }
        }
    }
}
