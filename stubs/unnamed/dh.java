package unnamed;

import android.animation.ValueAnimator;

/**
 * Stands in for the design library's ValueAnimatorCompat (obfuscated name): a platform value
 * animator. Its members that the copied tab strip calls are in ChangeEvent, its readable name.
 */
public class dh extends ValueAnimator {
}
