/*
 * A horizontal row of clickable single-line text tabs with a thin divider view between each
 * neighbouring pair. The strip draws its own bottom line and an indicator bar under the selected
 * tab. The tabs and dividers lists mirror the child views: dividers[i] sits between tab i and tab
 * i+1, so a strip with tabs holds one fewer divider than tabs. Text size, text color, divider
 * color and the expand flag are read when a tab is built, and the divider and indicator colors are
 * also read at every draw. Each tab's click handler is bound to this strip and reaches the tab
 * list and listener through the static getters.
 */
package com.draravel.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttrRes;
import unnamed.OnTabClickListener;
import unnamed.TabClickHandler;
import unnamed.ThemeUtils;

public class TabStrip extends LinearLayout {

	private int indicatorColor;

	private int dividerColor;

	private int textColor;

	private float textSize;

	private final List<TextView> tabs = new ArrayList<TextView>();

	private final List<View> dividers = new ArrayList<View>();

	/**
	 * -1 means no selection; an index at or past the tab count is kept but draws no indicator.
	 */
	private int selectedIndex = -1;

	private OnTabClickListener tabClickListener;

	private boolean expandColumn = false;

	private final Paint paint;

	/**
	 * Pixels per dp, used to scale the padding, the divider width and the line thicknesses.
	 */
	private final float density;

	// Give the tab click handler access to the tabs and the listener
	public static List<TextView> getTabs(TabStrip strip) {
		return strip.tabs;
	}

	public static OnTabClickListener getTabClickListener(TabStrip strip) {
		return strip.tabClickListener;
	}

	public TabStrip(Context context) {
		this(context, null);
	}

	public TabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint = new Paint();
		density = context.getResources().getDisplayMetrics().density;

		// A layout skips onDraw by default; without this, neither the bottom line nor the
		// indicator would appear.
		setWillNotDraw(false);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
	}

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public int getSelection() {
		return selectedIndex;
	}

	public void setSelection(int selection) {
		// There is no range check here; the redraw is skipped when the index is unchanged.
		if (selection != selectedIndex) {
			this.selectedIndex = selection;
			invalidate();
		}
	}

	public void addTab(String title) {
		TextView tab = new TextView(getContext());
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine(true);
		tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tab.setTextColor(textColor);
		tab.setText(title);
		tab.setClickable(true);
		tab.setOnClickListener(new TabClickHandler(this));
		tab.setBackgroundResource(ThemeUtils.resolveAttrResourceId(getContext(), AttrRes.selectableItemBackground));

		// 16 dp on each side, for example 32 px at density 2.
		int hpadding = (int) (16 * density);
		tab.setPadding(hpadding, 0, hpadding, 0);

		// With the expand flag set, each new tab gets weight 1 so the tabs share the spare width;
		// tabs added earlier keep the weight they were given.
		tab.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, expandColumn ? 1
				: 0));

		// A divider goes in before every tab except the first, giving the child order tab,
		// divider, tab, and so on.
		if (tabs.size() > 0) {
			View divider = new View(getContext());
			divider.setBackgroundColor(dividerColor);

			// A pixel unit is returned unchanged, so the divider is as tall as the text size in
			// pixels, rounded.
			int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, getResources()
					.getDisplayMetrics()));

			divider.setLayoutParams(new LayoutParams((int) density, height));
			addView(divider);

			dividers.add(divider);
		}

		addView(tab);
		tabs.add(tab);
	}

	public void removeTab(int position) {
		if (position >= 0) {
			if (position < tabs.size()) {
				TextView tab = tabs.remove(position);
				removeView(tab);
			}

			// Removing tab i also removes the divider after it, dividers[i]. For the last tab,
			// which has no following divider, dividers[i-1] is removed instead. For example, with
			// 3 tabs, removing tab 2 finds position == dividers.size() == 2 and removes divider 1.
			// A lone tab has no divider to remove.
			if (position < dividers.size()) {
				View divider = dividers.remove(position);
				removeView(divider);
			} else if (position == dividers.size()) {
				if (position > 0) {
					View divider = dividers.remove(position - 1);
					removeView(divider);
				}
			}
		}
	}

	public TextView getTab(int position) {
		// An out-of-range position returns null instead of throwing.
		if (position < 0 || position >= tabs.size()) {
			return null;
		} else {
			return tabs.get(position);
		}

	}

	public int getTabCount() {
		return tabs.size();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();

		// Thin divider-colored line along the bottom, then a thicker indicator under the selected tab
		paint.setColor(dividerColor);
		// The bottom line is the density truncated to whole pixels thick, but never less than 1
		// px.
		canvas.drawRect(0, height - Math.max((int) density, 1), getWidth(), height, paint);
		// This check skips the indicator when the selection is unset or no longer points at an
		// existing tab, for example after tabs were removed.
		if (selectedIndex != -1 && selectedIndex < tabs.size()) {
			TextView selectedTitle = tabs.get(selectedIndex);

			paint.setColor(indicatorColor);
			// The bar is 3 dp thick and spans the selected tab's left and right edges in this
			// strip's coordinates.
			int width = (int) (density * 3);
			canvas.drawRect(selectedTitle.getLeft(), height - width, selectedTitle.getRight(), height, paint);
		}
	}

	public void setExpandColumn(boolean expandColumn) {
		this.expandColumn = expandColumn;
	}

	public void setOnTabClickListener(OnTabClickListener listener) {
		this.tabClickListener = listener;
	}

}
