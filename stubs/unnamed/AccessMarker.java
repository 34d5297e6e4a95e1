package unnamed;

/**
 * Stands in for the marker type that a compiler gives the extra constructor through which an
 * outer class reaches a private constructor (TextInputAccessibilityDelegate); it holds nothing.
 */
public class AccessMarker {
}
