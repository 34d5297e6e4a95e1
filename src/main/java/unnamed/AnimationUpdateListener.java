package unnamed;

import android.support.design.widget.AnimationUtils;
import android.support.design.widget.ValueAnimatorCompat;

class AnimationUpdateListener implements ValueAnimatorCompat.AnimatorUpdateListener {
    final TabIndicatorView target;
    final int startX;
    final int endX;
    final int startY;
    final int endY;

    AnimationUpdateListener(TabIndicatorView target, int startX, int endX, int startY, int endY) {
        this.target = target;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimatorCompat event) {
        // Both axes use the same fraction, so the indicator reaches its end on X and Y together.
        float state = event.getAnimatedFraction();
        int left = AnimationUtils.lerp(startX, endX, state);
        int top = AnimationUtils.lerp(startY, endY, state);

        target.setIndicatorBounds(left, top);
    }
}
