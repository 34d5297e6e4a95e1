package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.draravel.edit.view.SwipeView;

/**
 * Claims a mostly vertical scroll, so the swipe row does not take it from the list around it.
 */
public class InterceptGestureListener extends GestureDetector.SimpleOnGestureListener {

    final SwipeView view;

    public InterceptGestureListener(SwipeView view) {
        this.view = view;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Ties, zero movement and mostly horizontal scrolls return false and stay with the swipe
        // row.
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
