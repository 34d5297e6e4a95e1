// Stand-in for the support library's android.support.v4.widget.DrawerLayout: a frame whose drawer
// children (those with a start, left, end or right layout_gravity) are hidden until opened, and
// then shown over the content.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
                child.setVisibility(GONE);
            }
        }
    }

    /**
     * Appears at once; the library slides the drawer in over a dimmed scrim.
     */
    public void openDrawer(View drawer) {
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
    }

    public void closeDrawer(View drawer) {
        drawer.setVisibility(GONE);
    }
}
