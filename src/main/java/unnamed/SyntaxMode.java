package unnamed;

import java.util.List;

/**
 * The syntax rules a text is highlighted and auto-indented with.
 */
public interface SyntaxMode {

    /**
     * Name of the language these rules belong to.
     */
    String getLanguage();

    /**
     * Returns the spans of the given text as Match objects, sorted by start.
     */
    List highlight(String text);

    boolean isMarkup();

    boolean isAutoIndent();

    boolean isCode();

    /**
     * True when a line ending in ch opens a block, so the next line is indented one level more.
     */
    boolean isIndentTrigger(char ch);
}
