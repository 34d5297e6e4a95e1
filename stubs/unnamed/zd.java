package unnamed;

import android.view.View;

/**
 * Stands in for the support library's ViewDragHelper.Callback (obfuscated name): decides which
 * view a ViewDragHelper may drag and where, and hears of the drag.
 */
public abstract class zd {

    // tryCaptureView
    public abstract boolean a(View child, int pointerId);

    // onViewCaptured
    public void b(View capturedChild, int activePointerId) {
    }

    // onViewDragStateChanged
    public void a(int state) {
    }

    // onViewReleased
    public void a(View releasedChild, float xvel, float yvel) {
    }

    // getViewHorizontalDragRange
    public int a(View child) {
        return 0;
    }

    // clampViewPositionHorizontal
    public int a(View child, int left, int dx) {
        return 0;
    }

    // clampViewPositionVertical
    public int b(View child, int top, int dy) {
        return 0;
    }

    // onViewPositionChanged
    public void a(View changedView, int left, int top, int dx, int dy) {
    }
}
