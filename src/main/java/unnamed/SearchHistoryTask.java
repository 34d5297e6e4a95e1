/*
 * Saves the given search and replace terms to history in the background, then reloads all
 * suggestions and refills the search dialog's two adapters on the UI thread. A null term is not
 * saved, so the one-argument constructor only loads suggestions.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Pair;

class SearchHistoryTask extends AsyncTask<Void, Void, Pair<String[], String[]>> {

    final SearchDialog dialog;
    private final String searchText;
    private final String replaceText;

    public SearchHistoryTask(SearchDialog dialog) {
        this(dialog, null, null);
    }

    public SearchHistoryTask(SearchDialog dialog, String searchText, String replaceText) {
        this.dialog = dialog;
        this.searchText = searchText;
        this.replaceText = replaceText;
    }

    @Override
    protected Pair<String[], String[]> doInBackground(Void... params) {
        if (searchText != null) {
            // true is passed for the search term here and false for the replacement below.
            SearchHistory.saveSearch(dialog.activity.getDatabaseHelper(), searchText, true);
        }

        if (replaceText != null) {
            SearchHistory.saveSearch(dialog.activity.getDatabaseHelper(), replaceText, false);
        }

        return SearchHistory.loadSuggestions(dialog.activity.getDatabaseHelper());
    }

    @Override
    protected void onPostExecute(Pair<String[], String[]> result) {
        String[] searchS = null;
        String[] replaceS = null;

        // A null result, or a null half of it, becomes an empty array, so the adapters are cleared
        // rather than left stale.
        if (result != null) {
            searchS = result.first == null ? new String[0] : result.first;
            replaceS = result.second == null ? new String[0] : result.second;
        } else {
            searchS = new String[0];
            replaceS = new String[0];
        }

        try {
            // The adapters are null until the dialog's onCreate runs; any exception while
            // refilling them is logged, not thrown.
            if (dialog.searchAdapter != null) {
                dialog.searchAdapter.clear();
                dialog.searchAdapter.addAll(searchS);
                dialog.searchAdapter.notifyDataSetChanged();
            }

            if (dialog.replaceAdapter != null) {
                dialog.replaceAdapter.clear();
                dialog.replaceAdapter.addAll(replaceS);
                dialog.replaceAdapter.notifyDataSetChanged();
            }
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }
}
