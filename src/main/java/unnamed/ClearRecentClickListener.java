/*
 * Click handler that empties the opened-recent list: the adapter is cleared and redrawn, the fab
 * hidden, the empty state refreshed, and the stored entries cleared last.
 */
package unnamed;

import android.view.View;

import com.draravel.edit.fragment.RecentFragment;

import java.util.Collections;

public class ClearRecentClickListener implements View.OnClickListener {
    final RecentFragment fragment;

    public ClearRecentClickListener(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RecentFragment.getOpenedAdapter(fragment).setItems(Collections.emptyList());
        RecentFragment.getOpenedAdapter(fragment).notifyDataSetChanged();

        // The fab is hidden because the list is now empty, the same rule the load task applies.
        RecentFragment.getFab(fragment).setVisibility(View.GONE);
        RecentFragment.invokeUpdateEmptyState(fragment);

        RecentFragment.getRecentStore(fragment).clear();
    }
}
