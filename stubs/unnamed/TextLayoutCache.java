package unnamed;

/**
 * Stand-in for the shared text layout settings of the project's copy of the platform text layout
 * code: the width a tab advances, set by the word-wrap renderer.
 */
public class TextLayoutCache {

    public static float tabWidth = 20.0f;
}
