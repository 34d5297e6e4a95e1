package unnamed;

/**
 * Told when the text's content or spans changed and the views showing it must lay out and draw
 * again.
 */
public interface ContentListener {

    /**
     * It takes no arguments, so a listener redraws everything rather than a range.
     */
    void refresh();
}
