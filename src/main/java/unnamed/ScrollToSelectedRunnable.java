package unnamed;

import android.widget.TextView;

import com.draravel.edit.view.TabScrollView;
import com.draravel.edit.view.TabStrip;

/**
 * Scrolls the tab bar so the selected tab sits in the middle, as far as the bar can scroll.
 */
public class ScrollToSelectedRunnable implements Runnable {

	final TabScrollView view;

	public ScrollToSelectedRunnable(TabScrollView view) {
		this.view = view;
	}

	@Override
	public void run() {
		TabStrip strip = TabScrollView.getTabStrip(view);
		TextView tab = strip.getTab(strip.getSelection());
		if (tab != null) {
			// Example: a tab at left 300, width 100, in a 400-wide view scrolls to 300 + 50 - 200
			// = 150.
			view.smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - view.getWidth() / 2, 0);
		}
	}
}
