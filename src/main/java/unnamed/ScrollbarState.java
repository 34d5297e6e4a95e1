package unnamed;

/**
 * States of a scrollbar; HideHorizontalScrollbarTask acts only on DEFAULT.
 */
public enum ScrollbarState { DEFAULT, PRESSED, NONE }
