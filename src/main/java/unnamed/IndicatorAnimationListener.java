/*
 * Moves a tab indicator between two positions while an animation runs. On each frame it
 * interpolates the left edge from startLeft to endLeft and the right edge from startRight to
 * endRight, then hands both edges to the target view.
 */
package unnamed;

import android.support.design.widget.AnimationUtils;
import android.support.design.widget.ValueAnimatorCompat;

class IndicatorAnimationListener implements ValueAnimatorCompat.AnimatorUpdateListener {
    final TabIndicatorView target;
    final int startLeft;
    final int endLeft;
    final int startRight;
    final int endRight;

    IndicatorAnimationListener(TabIndicatorView target, int startLeft, int endLeft, int startRight, int endRight) {
        this.target = target;
        this.startLeft = startLeft;
        this.endLeft = endLeft;
        this.startRight = startRight;
        this.endRight = endRight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimatorCompat event) {
        // Both edges use the same fraction, so the indicator's left and right edges arrive together.
        float state = event.getAnimatedFraction();
        // For example, going from 0 to 100 at fraction 0.25 puts the left edge at 25.
        int left = AnimationUtils.lerp(startLeft, endLeft, state);
        int right = AnimationUtils.lerp(startRight, endRight, state);

        target.setIndicatorBounds(left, right);
    }
}
