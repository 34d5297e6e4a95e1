package unnamed;

/**
 * States of a scrollbar; ShowHorizontalScrollbarTask acts only on DEFAULT.
 */
public enum ScrollbarState { DEFAULT, PRESSED, NONE }
