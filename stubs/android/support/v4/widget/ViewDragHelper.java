package android.support.v4.widget;

import android.view.View;
import android.widget.OverScroller;

/**
 * Stands in for the support library's ViewDragHelper: moves a captured view to a place by a
 * settle animation, telling its Callback of each move.
 */
public class ViewDragHelper {
    private final Callback callback;
    private OverScroller scroller;
    private View capturedView;

    public ViewDragHelper(Callback callback) {
        this.callback = callback;
    }

    public void captureChildView(View child, int activePointerId) {
        capturedView = child;
        callback.onViewCaptured(child, activePointerId);
    }

    // starts moving the captured view; false if it is there already
    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        int left = capturedView.getLeft();
        int top = capturedView.getTop();
        if (scroller == null) {
            scroller = new OverScroller(capturedView.getContext());
        }
        // A fixed 250 ms; the library scales the time with distance and velocity and reports
        // STATE_SETTLING to the callback.
        scroller.startScroll(left, top, finalLeft - left, finalTop - top, 250);
        return finalLeft != left || finalTop != top;
    }

    // moves the view one step; true while it is still on its way
    public boolean continueSettling(boolean deferCallbacks) {
        if (scroller == null || capturedView == null) {
            return false;
        }
        boolean moving = scroller.computeScrollOffset();
        int dx = scroller.getCurrX() - capturedView.getLeft();
        int dy = scroller.getCurrY() - capturedView.getTop();
        capturedView.offsetLeftAndRight(dx);
        capturedView.offsetTopAndBottom(dy);
        if (dx != 0 || dy != 0) {
            callback.onViewPositionChanged(capturedView, scroller.getCurrX(), scroller.getCurrY(), dx, dy);
        }
        return moving;
    }

    /**
     * Decides which view a ViewDragHelper may drag and where, and hears of the drag.
     */
    public static abstract class Callback {

        public abstract boolean tryCaptureView(View child, int pointerId);

        public void onViewCaptured(View capturedChild, int activePointerId) {
        }

        public void onViewDragStateChanged(int state) {
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
        }

        public int getViewHorizontalDragRange(View child) {
            return 0;
        }

        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return 0;
        }

        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        }
    }
}
