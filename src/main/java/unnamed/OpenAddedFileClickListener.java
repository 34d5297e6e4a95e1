package unnamed;

import android.view.View;

import com.draravel.edit.fragment.RecentFragment;

/**
 * Row click handler for the recently added list: opens its file through the fragment, tagged
 * "recent added file" to tell it apart from the opened list.
 */
class OpenAddedFileClickListener implements View.OnClickListener {
    final RecentFileAdapter adapter;
    CloudResource file;

    OpenAddedFileClickListener(RecentFileAdapter adapter, CloudResource file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        RecentFragment.invokeOpenRecentFile(adapter.fragment, file, "recent added file");
    }
}
