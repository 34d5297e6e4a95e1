/*
 * Settles a tab strip after a selection animation by writing the target position and a zero offset
 * straight into the strip's fields. It does this on a normal end and on cancel alike, so an
 * interrupted animation still leaves the selection consistent.
 */
package unnamed;

import android.support.design.widget.TabLayout;
import android.support.design.widget.ValueAnimatorCompat;

/**
 * Both callbacks leave the owner at this position with its selection offset reset to zero.
 */
class TabStripResetListener extends ValueAnimatorCompat.AnimatorListenerAdapter {
    final TabLayout.SlidingTabStrip strip;
    final int position;

    TabStripResetListener(TabLayout.SlidingTabStrip owner, int position) {
        strip = owner;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(ValueAnimatorCompat animator) {
        strip.selectedPosition = position;
        strip.selectionOffset = 0.0F;
    }

    @Override
    public void onAnimationCancel(ValueAnimatorCompat animator) {
        strip.selectedPosition = position;
        strip.selectionOffset = 0.0F;
    }
}
