package unnamed;

import android.support.design.widget.ValueAnimatorCompat;

/**
 * Stands in for the design library's ViewUtils.createAnimator: makes the animators of the copied
 * tab strip.
 */
public class AnimatorFactory {

    public static ValueAnimatorCompat createAnimator() {
        return new ValueAnimatorCompat();
    }
}
