package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Stands in for the design library's ValueAnimatorCompat under the name the copied tab strip
 * uses: the animator whose one update listener and one end listener are handed the animator.
 */
public class ChangeEvent extends dh {

    public float getFraction() {
        return getAnimatedFraction();
    }

    public int getIntValue() {
        return ((Number) getAnimatedValue()).intValue();
    }

    public float getValue() {
        return ((Number) getAnimatedValue()).floatValue();
    }

    public void setUpdateListener(final ChangeListener listener) {
        removeAllUpdateListeners();
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onAnimationUpdate(ChangeEvent.this);
            }
        });
    }

    public void setListener(final dl listener) {
        removeAllListeners();
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.a(ChangeEvent.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.b(ChangeEvent.this);
            }
        });
    }
}
