package android.support.design.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import unnamed.SwipeDismissCallback;

/**
 * Stands in for the design library's SwipeDismissBehavior: the swipe settings, the drag helper
 * that moves the swiped view (driven by the copied SwipeDismissCallback) and the listener told of
 * a dismissal, through the accessors the copied internals call.
 */
public class SwipeDismissBehavior {
    private static final int SWIPE_DIRECTION_ANY = 2;

    /**
     * Nothing here sets it, so it stays null; the library has setListener.
     */
    private OnDismissListener listener;
    private final ViewDragHelper dragHelper = new ViewDragHelper(new SwipeDismissCallback(this));
    private int swipeDirection = SWIPE_DIRECTION_ANY;
    private float dragDismissThreshold = 0.5f;
    private float alphaStartSwipeDistance = 0f;
    private float alphaEndSwipeDistance = 0.5f;

    // whether the view may be swiped away
    public boolean canSwipeDismissView(View view) {
        return true;
    }

    public static OnDismissListener getListener(SwipeDismissBehavior behavior) {
        return behavior.listener;
    }

    public static ViewDragHelper getDragHelper(SwipeDismissBehavior behavior) {
        return behavior.dragHelper;
    }

    public static int getSwipeDirection(SwipeDismissBehavior behavior) {
        return behavior.swipeDirection;
    }

    public static float getDragDismissThreshold(SwipeDismissBehavior behavior) {
        return behavior.dragDismissThreshold;
    }

    public static float getAlphaStartSwipeDistance(SwipeDismissBehavior behavior) {
        return behavior.alphaStartSwipeDistance;
    }

    public static float getAlphaEndSwipeDistance(SwipeDismissBehavior behavior) {
        return behavior.alphaEndSwipeDistance;
    }

    // clamps value to min..max
    public static int clamp(int min, int value, int max) {
        return Math.min(Math.max(min, value), max);
    }

    // clamps value to min..max
    public static float clamp(float min, float value, float max) {
        return Math.min(Math.max(min, value), max);
    }

    // the fraction of the way from start to end that value lies at
    public static float fraction(float start, float end, float value) {
        return (value - start) / (end - start);
    }

    public interface OnDismissListener {

        void onDismiss(View view);

        void onDragStateChanged(int state);
    }
}
