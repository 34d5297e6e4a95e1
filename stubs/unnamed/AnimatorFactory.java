package unnamed;

/**
 * Stands in for the design library's ViewUtils.createAnimator: makes the animators of the copied
 * tab strip.
 */
public class AnimatorFactory {

    public static ChangeEvent createAnimator() {
        return new ChangeEvent();
    }
}
