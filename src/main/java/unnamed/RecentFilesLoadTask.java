/*
 * Loads two lists off the main thread: the stored recently opened entries, and up to 50 text files
 * added to external media storage in the last seven days. They return as a Pair (opened, added)
 * that showFiles puts into the two adapters on the main thread, setting the fab's visibility from
 * the opened list. Any load error is logged and yields null, after which only the empty state is
 * refreshed.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.View;

import com.draravel.edit.fragment.RecentFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecentFilesLoadTask extends AsyncTask<Void, Void, Pair> {
    final RecentFragment fragment;

    public RecentFilesLoadTask(RecentFragment fragment) {
        this.fragment = fragment;
    }

    protected Pair doInBackground(Void... voids) {
        return loadFiles(voids);
    }

    protected void onPostExecute(Pair pair) {
        showFiles(pair);
    }

    protected void showFiles(Pair pair) {
        if (pair != null) {
            RecentFragment.getOpenedAdapter(fragment).setItems((List) pair.first);
            RecentFragment.getOpenedAdapter(fragment).notifyDataSetChanged();

            RecentFragment.getFab(fragment).setVisibility(((List) pair.first).isEmpty() ? View.GONE
                    : View.VISIBLE);

            // second is null when fragment.getActivity() was null at load time.
            if (pair.second != null) {
                RecentFragment.getAddedAdapter(fragment).setItems((List) pair.second);
                RecentFragment.getAddedAdapter(fragment).notifyDataSetChanged();
            }
        }

        RecentFragment.invokeUpdateEmptyState(fragment);
    }

    protected Pair loadFiles(Void... voids) {
        // Stays null if either load throws, so a failure in one list drops both.
        Pair entry = null;
        try {
            List stored = loadStoredFiles();
            List media = loadMediaFiles();
            entry = new Pair<>(stored, media);
        } catch (Throwable throwable) {
            Logger.warn("Error when query recent files: " + throwable.getMessage());
        }

        return entry;
    }

    private List loadStoredFiles() {
        return RecentFragment.getRecentStore(fragment).loadRecent(fragment.getActivity());
    }

    private List loadMediaFiles() {
        List result = null;

        if (fragment.getActivity() != null) {
            result = new ArrayList();

            // DATE_ADDED is in seconds, so the cutoff is too: 7 * 24 * 3600 = 604800 seconds, one
            // week back.
            long now = System.currentTimeMillis() / 1000;
            long cutoff = now - 7 * 24 * 3600;
            // format 12289 is the folder (association) format
            String where = "format!=12289 and "
                    + MediaStore.Files.FileColumns.DATE_ADDED + " > " + cutoff;
            // Sorted newest first, so the cap of 50 keeps the most recently added files.
            Cursor cursor = fragment.getActivity().getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Files.FileColumns.DATA,
                            MediaStore.Files.FileColumns.DATE_ADDED}, where, null,
                    MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // skip hidden entries and files that are not text files
                    if (path != null && !path.contains("/.")
                            && FileUtils.isTextFileName(path)) {
                        // Index rows can outlive deleted files, so the file must still exist on
                        // disk.
                        File file = new File(path);
                        if (file.exists()) {
                            // Converted to milliseconds for the Date built when binding; 100
                            // seconds becomes 100000 ms.
                            long added = cursor.getLong(1) * 1000;
                            result.add(new Pair<CloudResource, Long>(new LocalFileEntry(file),
                                    added));
                        }

                        // The check only runs for text-file paths and stops once 50 entries have
                        // been added.
                        if (result.size() >= 50) {
                            break;
                        }
                    }
                }

                cursor.close();
            }

        }

        return result;
    }
}
