package android.support.design.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * Stands in for the design library's ValueAnimatorCompat: a platform value animator whose one
 * update listener and one end listener are handed the animator.
 */
public class ValueAnimatorCompat extends ValueAnimator {

    public int getAnimatedIntValue() {
        return ((Number) getAnimatedValue()).intValue();
    }

    public float getAnimatedFloatValue() {
        return ((Number) getAnimatedValue()).floatValue();
    }

    public void setUpdateListener(final AnimatorUpdateListener listener) {
        removeAllUpdateListeners();
        addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onAnimationUpdate(ValueAnimatorCompat.this);
            }
        });
    }

    /**
     * The start of the animation is never passed on; the library's adapter also has
     * onAnimationStart.
     */
    public void setListener(final AnimatorListenerAdapter listener) {
        removeAllListeners();
        addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(ValueAnimatorCompat.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(ValueAnimatorCompat.this);
            }
        });
    }

    /**
     * Told of each frame of the animator.
     */
    public interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimatorCompat animator);
    }

    /**
     * Told when the animator ends or is cancelled.
     */
    public static abstract class AnimatorListenerAdapter {

        public void onAnimationEnd(ValueAnimatorCompat animator) {
        }

        public void onAnimationCancel(ValueAnimatorCompat animator) {
        }
    }
}
