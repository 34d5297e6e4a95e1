package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Stands in for the design library's AnimationUtils: the default interpolator (fast out, slow in)
 * and linear interpolation between two values.
 */
public class Interpolation {

    public static final Interpolator DEFAULT_INTERPOLATOR = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    public static int interpolate(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }
}
