package unnamed;

/**
 * Stands in for the design library's ValueAnimatorCompat.AnimatorUpdateListener: told of each
 * frame of a ChangeEvent.
 */
public interface ChangeListener {

    void onAnimationUpdate(ChangeEvent event);
}
