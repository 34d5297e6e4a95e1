package unnamed;

import com.draravel.edit.view.SwipeView;

/**
 * Told when a swipe row has been scrolled open further.
 */
public interface OnSwipeListener {

    /**
     * The view argument says which row moved, so one listener can serve several rows.
     */
    void onSwipe(SwipeView view);
}
