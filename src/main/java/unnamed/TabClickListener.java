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
		// v must be a TabLayout.TabView. Any other view throws ClassCastException.
		TabLayout.Tab tab = ((TabLayout.TabView) v).getTab();
		tab.select();
	}
}
