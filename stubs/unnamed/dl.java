package unnamed;

/**
 * Stands in for the design library's ValueAnimatorCompat.AnimatorListenerAdapter (obfuscated
 * name): told when an animator (dh) ends or is cancelled.
 */
public abstract class dl {

    // onAnimationEnd
    public void a(dh animator) {
    }

    // onAnimationCancel
    public void b(dh animator) {
    }
}
