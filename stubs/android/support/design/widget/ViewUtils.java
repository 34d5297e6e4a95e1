package android.support.design.widget;

/**
 * Stands in for the design library's ViewUtils with its createAnimator: makes the animators of the copied
 * tab strip.
 */
public class ViewUtils {

    public static ValueAnimatorCompat createAnimator() {
        return new ValueAnimatorCompat();
    }
}
