/*
 * A horizontally scrolling container holding one TabStrip, created in the constructor. It
 * stretches the strip to at least the visible width and forwards styling, tab add, remove and
 * lookup, selection and click-listener calls to it. Selecting a tab also posts a runnable, built
 * with this view, that runs after a delay. The static accessor exposes the strip to outside code
 * such as that runnable. Text size and text color reach only tabs added after they are set,
 * because the strip applies them when it builds each tab.
 */
package com.draravel.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import unnamed.OnTabClickListener;
import unnamed.ScrollToSelectedRunnable;

public class TabScrollView extends HorizontalScrollView {

    private TabStrip tabStrip;

    // Gives the scroll runnable access to the strip
    public static TabStrip getTabStrip(TabScrollView view) {
        return view.tabStrip;
    }

    public TabScrollView(Context context) {
        this(context, null);
    }

    public TabScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // When the tabs together are narrower than this view, the strip is stretched to the full
        // visible width instead of leaving empty space.
        setFillViewport(true);

        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public void setIndicatorColor(int indicatorColor) {
        tabStrip.setIndicatorColor(indicatorColor);
    }

    public void setDividerColor(int dividerColor) {
        tabStrip.setDividerColor(dividerColor);
    }

    public void setTextColor(int textColor) {
        tabStrip.setTextColor(textColor);
    }

    public void setTextSize(float textSize) {
        tabStrip.setTextSize(textSize);
    }

    public void addTab(String title) {
        tabStrip.addTab(title);
    }

    public void removeTab(int position) {
        tabStrip.removeTab(position);
    }

    public TextView getTab(int position) {
        return tabStrip.getTab(position);
    }

    public int getTabCount() {
        return tabStrip.getTabCount();
    }

    public void setSelection(int position) {
        tabStrip.setSelection(position);
        // The strip's selection is already updated when the runnable runs 100 ms later.
        postDelayed(new ScrollToSelectedRunnable(this), 100);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabStrip.setOnTabClickListener(listener);
    }

}
