/*
 * Tests whether a touch point lands on a selection handle by converting it into the scrolled
 * content's coordinates before asking the TextSelectionView.
 */
package unnamed;

import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

public class HandleHitTester {
    private ScrollView scrollView;
    private HorizontalScrollView horizontalScrollView;
    private TextSelectionView cursorController;

    public HandleHitTester(ScrollView scrollView, HorizontalScrollView horizontalScrollView, TextSelectionView cursorController) {
        this.scrollView=scrollView;
        this.horizontalScrollView=horizontalScrollView;
        this.cursorController=cursorController;
    }

    public boolean hitTestCursor(float x, float y) {
        int[] hsl = new int[2];
        horizontalScrollView.getLocationOnScreen(hsl);
        int svHorizOffset = hsl[0];
        scrollView.getLocationOnScreen(hsl);
        int svVertOffset = hsl[1];
        // The content position is the scroll offset plus the touch point, minus the padding and
        // the view's screen position; for example, x 300, scrollX 100, padding 10 and screen left
        // 40 give 350.
        return cursorController.isTouchOnHandle(
                horizontalScrollView.getScrollX() + x - horizontalScrollView.getPaddingLeft() - svHorizOffset,
                scrollView.getScrollY() + y - horizontalScrollView.getPaddingTop() - svVertOffset
        );
    }
}
