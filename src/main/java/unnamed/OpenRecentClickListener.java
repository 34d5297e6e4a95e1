package unnamed;

import android.view.View;

import com.draravel.edit.fragment.RecentFragment;

/**
 * Row click handler for the recently opened list: opens its file through the fragment, tagged
 * "recent opened file" to tell it apart from the added list.
 */
class OpenRecentClickListener implements View.OnClickListener {
    final RecentSwipeAdapter adapter;
    CloudResource file;

    OpenRecentClickListener(RecentSwipeAdapter adapter, CloudResource file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        RecentFragment.invokeOpenRecentFile(adapter.fragment, file, "recent opened file");
    }
}
