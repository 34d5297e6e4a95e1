/*
 * Lists the font dialog's current directory off the UI thread and hands the result to the dialog's
 * adapter. onPreExecute shows the progress view. doInBackground keeps subfolders and files that
 * FileUtils accepts as fonts, sorts them with folders first and prepends the parent marker.
 * onPostExecute installs the list, scrolls to the top and hides the progress view.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.draravel.edit.dialog.FontDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FontFileLoadTask extends AsyncTask<Void, Void, List<File>> {

    final FontDialog dialog;

    public FontFileLoadTask(FontDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected List<File> doInBackground(Void... params) {
        return loadFiles(params);
    }

    protected List<File> loadFiles(Void... params) {
        final List<File> list = new ArrayList<File>();
        try {
            final File[] files = FontDialog.getCurrentDir(dialog).listFiles();

            // listFiles returns null when the path is not a readable directory, and the list then
            // holds at most the parent marker.
            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        list.add(f);
                    } else if (FileUtils.isFontFile(f)) {
                        list.add(f);
                    }
                }
            }
        } catch (SecurityException sec) {
            // A SecurityException is logged and gives an empty listing rather than failing the
            // task.
            Logger.logErrorText("Error when list files: " + sec.getMessage());
        }

        Collections.sort(list, new LocalFileComparator(this));

        // The marker is added after sorting so it always stays first; the filesystem root has no
        // parent and gets no marker.
        if (FontDialog.getCurrentDir(dialog).getParentFile() != null) {
            list.add(0, FileListAdapter.parentDir);
        }

        return list;
    }

    @Override
    protected void onPostExecute(List<File> result) {
        updateList(result);
    }

    protected void updateList(List<File> result) {
        super.onPostExecute(result);
        if (result != null) {
            FontDialog.getAdapter(dialog).setItems(result);
            FontDialog.getAdapter(dialog).notifyDataSetChanged();
        }

        // Jump back to the first row so that a newly opened folder does not keep the old scroll
        // offset.
        FontDialog.getListView(dialog).setSelection(0);
        FontDialog.getProgressView(dialog).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before the background listing starts.
        FontDialog.getProgressView(dialog).setVisibility(View.VISIBLE);
    }
}
