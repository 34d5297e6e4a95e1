/*
 * When a row is swiped, scrolls the previously swiped row back left unless it is the same view,
 * then remembers the new one, so only the latest swiped row stays open.
 */
package unnamed;

import android.view.View;

import com.draravel.edit.view.SwipeView;

class RecentSwipeListener implements OnSwipeListener {
    final RecentSwipeAdapter adapter;

    RecentSwipeListener(RecentSwipeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSwipe(SwipeView view) {
        if (adapter.openSwipeView != null && adapter.openSwipeView != view) {
            adapter.openSwipeView.fullScroll(View.FOCUS_LEFT);
        }
        adapter.openSwipeView = view;
    }
}
