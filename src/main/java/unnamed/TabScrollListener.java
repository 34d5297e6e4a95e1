package unnamed;

import android.support.design.widget.TabLayout;

public class TabScrollListener implements ChangeListener {

    public TabScrollListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    final TabLayout tabLayout;

    @Override
    public void onAnimationUpdate(ChangeEvent e) {
        // Scrolls the tab strip horizontally to the event's int value, keeping the vertical offset
        // at 0.
        tabLayout.scrollTo(e.getIntValue(), 0);
    }

}
