package unnamed;

/**
 * One replacement made by a replace-all: at position (an offset in the text before any of the
 * batch's replacements) oldText was replaced by newText.
 */
public class ReplaceMatch {

    /**
     * An offset into the text before the batch, so earlier replacements do not shift later
     * positions.
     */
    public final int position;
    public final String oldText;
    public final String newText;

    public ReplaceMatch(int position, String oldText, String newText) {
        this.position = position;
        this.oldText = oldText;
        this.newText = newText;
    }
}
