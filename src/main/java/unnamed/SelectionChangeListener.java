package unnamed;

/**
 * Told where the caret line or the selection now lies, in view pixels; -1 means none.
 */
public interface SelectionChangeListener {

    /**
     * Reports the caret's line; setSelection below reports a selected range instead.
     */
    void setCursorLine(float top, float vPos, float lineHeight);

    void setSelection(float left, float top, float right, float bottom, float lineHeight);
}
