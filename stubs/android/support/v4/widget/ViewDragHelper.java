package android.support.v4.widget;

import android.view.View;
import android.widget.OverScroller;

import unnamed.zd;

/**
 * Stands in for the support library's ViewDragHelper: moves a captured view to a place by a
 * settle animation, telling its callback (zd) of each move.
 */
public class ViewDragHelper {
    private final zd callback;
    private OverScroller scroller;
    private View capturedView;

    public ViewDragHelper(zd callback) {
        this.callback = callback;
    }

    public void captureChildView(View child, int activePointerId) {
        capturedView = child;
        callback.b(child, activePointerId);
    }

    // settleCapturedViewAt: starts moving the captured view; false if it is there already
    public boolean a(int finalLeft, int finalTop) {
        int left = capturedView.getLeft();
        int top = capturedView.getTop();
        if (scroller == null) {
            scroller = new OverScroller(capturedView.getContext());
        }
        scroller.startScroll(left, top, finalLeft - left, finalTop - top, 250);
        return finalLeft != left || finalTop != top;
    }

    // continueSettling: moves the view one step; true while it is still on its way
    public boolean a(boolean deferCallbacks) {
        if (scroller == null || capturedView == null) {
            return false;
        }
        boolean moving = scroller.computeScrollOffset();
        int dx = scroller.getCurrX() - capturedView.getLeft();
        int dy = scroller.getCurrY() - capturedView.getTop();
        capturedView.offsetLeftAndRight(dx);
        capturedView.offsetTopAndBottom(dy);
        if (dx != 0 || dy != 0) {
            callback.a(capturedView, scroller.getCurrX(), scroller.getCurrY(), dx, dy);
        }
        return moving;
    }
}
