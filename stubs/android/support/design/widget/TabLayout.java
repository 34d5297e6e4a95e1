package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.TabIndicatorView;

/**
 * Stands in for the design library's TabLayout: a horizontally scrolling row that holds the copied
 * tab strip (TabIndicatorView), with the accessors the strip calls and the selection of a tab.
 */
public class TabLayout extends HorizontalScrollView {
    public static final int MODE_FIXED = 1;
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    private final TabIndicatorView strip;
    private int mode = MODE_FIXED;
    private int tabGravity = GRAVITY_FILL;
    private ValueAnimatorCompat indicatorAnimator;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new TabIndicatorView(this, context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    // the mode: fixed (1) or scrollable (0)
    public static int getTabMode(TabLayout layout) {
        return layout.mode;
    }

    // the tab gravity: fill (0) or center (1)
    public static int getTabGravity(TabLayout layout) {
        return layout.tabGravity;
    }

    public static int dpToPx(TabLayout layout, int dp) {
        return Math.round(dp * layout.getResources().getDisplayMetrics().density);
    }

    public static void setTabGravity(TabLayout layout, int gravity) {
        layout.tabGravity = gravity;
    }

    // sizes the tab views for the mode and gravity
    public static void updateTabViews(TabLayout layout, boolean requestLayout) {
        boolean fill = layout.mode == MODE_FIXED && layout.tabGravity == GRAVITY_FILL;
        for (int i = 0; i < layout.strip.getChildCount(); i++) {
            View tab = layout.strip.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
            lp.width = fill ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.weight = fill ? 1 : 0;
            if (requestLayout) {
                tab.requestLayout();
            }
        }
    }

    // keeps the animator that moves the indicator
    public static ValueAnimatorCompat setIndicatorAnimator(TabLayout layout, ValueAnimatorCompat animator) {
        return layout.indicatorAnimator = animator;
    }

    /**
     * Only moves the indicator; unlike the library, no tab view is marked selected and no listener
     * is told.
     */
    void selectTab(Tab tab) {
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
        }
        strip.animateIndicatorTo(tab.position, 300);
    }

    public static class Tab {
        final TabLayout parent;
        final int position;

        Tab(TabLayout parent, int position) {
            this.parent = parent;
            this.position = position;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    /**
     * Stands in for the tab strip's two fields that its animator listener (TabStripResetListener)
     * sets: the selected position and the offset of the selection towards the next tab. The
     * copied strip itself is TabIndicatorView.
     */
    public static class SlidingTabStrip {
        public int selectedPosition;
        public float selectionOffset;
    }

    /**
     * The view of one tab in the strip, which knows its tab.
     */
    public static class TabView extends TextView {
        private final Tab tab;

        public TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
        }

        public Tab getTab() {
            return tab;
        }
    }
}
