/*
 * Animation listener that scrolls the TabLayout horizontally to each animated integer value and
 * keeps the vertical offset at 0.
 */
package unnamed;

import android.support.design.widget.TabLayout;
import android.support.design.widget.ValueAnimatorCompat;

public class TabScrollListener implements ValueAnimatorCompat.AnimatorUpdateListener {

    public TabScrollListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    final TabLayout tabLayout;

    @Override
    public void onAnimationUpdate(ValueAnimatorCompat e) {
        tabLayout.scrollTo(e.getAnimatedIntValue(), 0);
    }

}
