package unnamed;

import android.view.View;

import com.draravel.edit.view.TabStrip;

/**
 * Click listener of every tab of a strip; reports the clicked tab's position to the strip's
 * listener.
 */
public class TabClickHandler implements View.OnClickListener {

	final TabStrip strip;

	public TabClickHandler(TabStrip strip) {
		this.strip = strip;
	}

	@Override
	public void onClick(View v) {
		// indexOf matches by equals, so only a view held in the strip's tab list counts. Any other
		// view gives -1 and is ignored, as is a click while no listener is set.
		int position = TabStrip.getTabs(strip).indexOf(v);
		OnTabClickListener listener = TabStrip.getTabClickListener(strip);
		if (position >= 0 && listener != null) {
			listener.onTabClick(position);
		}
	}
}
