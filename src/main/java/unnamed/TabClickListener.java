package unnamed;

import android.support.design.widget.TabLayout;
import android.view.View;

public class TabClickListener implements View.OnClickListener {

	final TabLayout tabLayout;

	public TabClickListener(TabLayout tabLayout) {
		this.tabLayout = tabLayout;
	}

	@Override
	public void onClick(View v) {
		// v must be a TabCellView. Any other view throws ClassCastException.
		TabLayout.Tab tab = ((TabCellView) v).getTab();
		tab.select();
	}
}
