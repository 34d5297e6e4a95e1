package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.draravel.edit.view.SwipeView;

/**
 * A horizontal fling opens the swipe row fully (to the left) or closes it (to the right).
 */
public class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

    final SwipeView view;

    public TouchGestureListener(SwipeView view) {
        this.view = view;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling that is mostly vertical, or exactly diagonal, returns false and is not consumed.
        if (Math.abs(velocityX) <= Math.abs(velocityY)) {
            return false;
        }
        // A negative velocityX is a fling to the left, which scrolls to the right end. A fling to
        // the right scrolls back to the left end.
        view.fullScroll(velocityX < 0 ? View.FOCUS_RIGHT : View.FOCUS_LEFT);
        return true;
    }
}
