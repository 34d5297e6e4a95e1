package android.support.design.widget;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Stands in for the design library's AnimationUtils: the default interpolator (fast out, slow in)
 * and linear interpolation between two values.
 */
public class AnimationUtils {

    public static final Interpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    public static int lerp(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }
}
