/*
 * Lists the save-as dialog's current folder off the UI thread and hands the sorted result to the
 * dialog's list adapter. onPreExecute shows the progress view, doInBackground reads and filters
 * entries, and onPostExecute, back on the UI thread, fills the adapter, reports any error, scrolls
 * to the top, hides the progress view and refreshes the OK button.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Pair;
import android.view.View;

import com.draravel.edit.dialog.SaveAsDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileListTask extends AsyncTask<Void, Void, Pair<List<CloudResource>, Throwable>>{

    final SaveAsDialog dialog;

    public FileListTask(SaveAsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        SaveAsDialog.getProgressView(dialog).setVisibility(View.VISIBLE);
    }

    @Override
    protected Pair<List<CloudResource>, Throwable> doInBackground(Void... params) {
        List<CloudResource> entries = new ArrayList<CloudResource>();
        try {
            for (CloudResource entry : (List<CloudResource>) SaveAsDialog.getCurrentFolder(dialog).listFiles()) {
                if (!entry.isFolder()) {
                    // Only files are filtered: folders always stay, and when the file filter is
                    // on, files that FileUtils does not judge as text are skipped.
                    if (SaveAsDialog.isFileFilter(dialog) && !FileUtils.isTextFile(entry)) {
                        continue;
                    }
                }
                entries.add(entry);
            }

            Collections.sort(entries, new FileListComparator(this));

            // add to support goto parent
            if (SaveAsDialog.getCurrentFolder(dialog).getParent() != null) {
                // The parent entry is inserted after sorting, so it stays first rather than being
                // ordered among the folders.
                entries.add(0, FileEntryAdapter.parentEntry);
            }
            return new Pair<List<CloudResource>, Throwable>(entries, null);
        } catch (Throwable e) {
            // On failure the entries gathered so far, unsorted, come back with the error, so
            // onPostExecute both fills the list and reports the error.
            return new Pair<List<CloudResource>, Throwable>(entries, e);
        }
    }

    @Override
    protected void onPostExecute(Pair<List<CloudResource>, Throwable> result) {
        if(result != null){
            if(result.first != null){
                SaveAsDialog.getAdapter(dialog).setItems(result.first);
                SaveAsDialog.getAdapter(dialog).notifyDataSetChanged();
            }

            if(result.second != null){
                FileUtils.showError(dialog.getActivity(), StringRes.operation_failed, result.second, true);
            }
        }
        SaveAsDialog.getListView(dialog).setSelection(0);
        SaveAsDialog.getProgressView(dialog).setVisibility(View.INVISIBLE);
        SaveAsDialog.invokeUpdateOkButton(dialog);
    }
}
