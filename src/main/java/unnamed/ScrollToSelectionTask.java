/*
 * Asks the parent to scroll one selection point into view by building a rectangle around it and
 * passing it to requestRectangleOnScreen. The left end wins when the left handle was grabbed or is
 * being dragged. Next comes the right end, when that handle is grabbed or dragged or an action
 * mode is open. Otherwise the caret is used. Each branch does nothing while its coordinates are
 * still the -1 "unset" value.
 */
package unnamed;

import android.graphics.Rect;

class ScrollToSelectionTask implements Runnable {
    final TextSelectionView view;

    ScrollToSelectionTask(TextSelectionView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int softLineGap = view.renderer.getLineGap();
        if (view.handleType == HandleType.LEFT || view.dragMode == DragMode.LEFT) {
            if (view.startX >= 0 && view.startY >= 0) {
                // Pads to the left by the handle width because the left handle hangs left of the
                // start point; clamped at zero so the rectangle never begins at a negative x.
                int left = (int) view.startX - view.leftHandleWidth - softLineGap;
                if (left < 0) {
                    left = 0;
                }
                view.scrollRect.set(
                        left,
                        (int) view.startY,
                        (int) view.startX + softLineGap,
                        (int) Math.ceil(view.startY + view.renderer.getLineHeight() + softLineGap
                                + view.leftHandleHeight));
                view.requestRectangleOnScreen(view.scrollRect);
            }
        } else if (view.handleType == HandleType.RIGHT || view.dragMode == DragMode.RIGHT ||
                view.hasActionMode()) {
            if (view.endX >= 0 && view.endY >= 0) {
                int left = (int) view.endX - softLineGap;
                if (left < 0) {
                    left = 0;
                }
                view.scrollRect.set(
                        left,
                        (int) view.endY,
                        (int) (view.endX + view.rightHandleWidth + softLineGap),
                        (int) Math.ceil(view.endY + view.renderer.getLineHeight() + softLineGap
                                + view.rightHandleHeight));
                view.requestRectangleOnScreen(view.scrollRect);
            }
        } else if (view.selectX >= 0 && view.selectY >= 0) {
            // The caret rectangle widens by the line-number width to the left and the gutter width
            // to the right, and adds the middle handle height only while that handle is shown.
            int left = (int) (view.selectX - view.renderer.getLineNumberWidth());
            if (left < 0) {
                left = 0;
            }
            view.scrollRect.set(
                    left,
                    (int) view.selectY,
                    (int) (view.selectX + view.renderer.getGutterWidth(view)),
                    (int) Math.ceil(view.selectY + view.renderer.getLineHeight() +
                            softLineGap + (view.handleVisible ? view.middleHandleHeight : 0)));
            view.requestRectangleOnScreen(view.scrollRect);
        }
    }

}
