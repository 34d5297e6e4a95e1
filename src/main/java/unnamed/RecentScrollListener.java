/*
 * Hides or shows the fab by scroll direction, summing scroll into the fragment's running delta and
 * switching once it passes 25 pixels either way.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.draravel.edit.fragment.RecentFragment;

public class RecentScrollListener extends RecyclerView.OnScrollListener {
    final RecentFragment fragment;

    public RecentScrollListener(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only movement that would change the fab's state is counted: down while visible, up while
        // hidden.
        if ((RecentFragment.isFabVisible(fragment) && dy > 0) || (!RecentFragment.isFabVisible(fragment) && dy < 0)) {
            RecentFragment.addScrollDelta(fragment, dy);
        }

        // Example: with the fab visible, scrolls of 10, 10 and 10 give a delta of 30 > 25 and hide
        // it; the delta is not reset in this method.
        if (RecentFragment.isFabVisible(fragment) && RecentFragment.getScrollDelta(fragment) > 25) {
            RecentFragment.invokeHideFab(fragment);
        } else if (!RecentFragment.isFabVisible(fragment) && RecentFragment.getScrollDelta(fragment) < -25) {
            RecentFragment.invokeShowFab(fragment);
        }
    }
}
