/*
 * Delete handler for one swiped recent row: removes its entry from the opened adapter, notifies
 * the removal, hides the fab when the list empties, refreshes the empty state, and drops the
 * entry's uri from the store.
 */
package unnamed;

import android.util.Pair;
import android.view.View;

import com.draravel.edit.fragment.RecentFragment;

class DeleteRecentClickListener implements View.OnClickListener {
    final RecentSwipeAdapter adapter;
    /**
     * The (resource, time) pair bound to the row, matched by equals against the adapter's items.
     */
    Pair entry;

    DeleteRecentClickListener(RecentSwipeAdapter adapter, Pair entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        if (RecentFragment.getOpenedAdapter(adapter.fragment) != null && RecentFragment.getOpenedAdapter(adapter.fragment).getItems() != null) {
            // The index is taken before removal because notifyItemRemoved needs the old position;
            // -1 means the entry was already gone and no removal is notified.
            int index = RecentFragment.getOpenedAdapter(adapter.fragment).getItems().indexOf(entry);
            RecentFragment.getOpenedAdapter(adapter.fragment).getItems().remove(entry);

            if (index >= 0) {
                RecentFragment.getOpenedAdapter(adapter.fragment).notifyItemRemoved(index);
            }

            if (RecentFragment.getOpenedAdapter(adapter.fragment).getItemCount() == 0) {
                RecentFragment.getFab(adapter.fragment).setVisibility(View.GONE);
            }
            RecentFragment.invokeUpdateEmptyState(adapter.fragment);

            // delete the entry in store
            if (RecentFragment.getRecentStore(adapter.fragment) != null && entry != null && entry.first != null) {
                RecentFragment.getRecentStore(adapter.fragment).remove(((CloudResource) entry.first).getUri());
            }
        }
    }
}
