package unnamed;

import android.support.design.widget.ValueAnimatorCompat;

/**
 * Stands in for the design library's tab strip animator listener (the one that
 * TabStripResetListener copies) for the copied strip TabIndicatorView: when the indicator
 * animation ends or is cancelled, the strip is left at the target position with no offset.
 */
class ResetAnimatorListener extends ValueAnimatorCompat.AnimatorListenerAdapter {
    final TabIndicatorView strip;
    final int position;

    ResetAnimatorListener(TabIndicatorView strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(ValueAnimatorCompat animator) {
        strip.selectedPosition = position;
        strip.positionOffset = 0f;
    }

    @Override
    public void onAnimationCancel(ValueAnimatorCompat animator) {
        strip.selectedPosition = position;
        strip.positionOffset = 0f;
    }
}
