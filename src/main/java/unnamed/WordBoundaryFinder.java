/*
 * Finds word starts and ends near a position in a SpanText with the default or given locale's word
 * BreakIterator. setSourceRange must come first: it copies the range plus up to 50 characters on
 * each side, and offset converts between document positions and positions in that copy. A boundary
 * counts only when a letter or digit follows it for a start, or precedes it for an end.
 */
package unnamed;

import java.text.BreakIterator;
import java.util.Locale;

public class WordBoundaryFinder {
    private BreakIterator breakIterator;
    private String text;
    private int offset;

    public WordBoundaryFinder() {
        this(Locale.getDefault());
    }

    public WordBoundaryFinder(Locale locale) {
        this.breakIterator = BreakIterator.getWordInstance(locale);
    }

    public void setSourceRange(SpanText text, int start, int end) {
        offset = Math.max(0, start - 50);
        int right = Math.min(text.length(), end + 50);

        this.text = text.getTextRange(offset, right);
        breakIterator.setText(this.text);
    }

    /**
     * Example over "foo bar" (boundaries 0, 3, 4, 7): from 4, boundary 3 comes before a space, so
     * the search moves on to 0. Returns DONE when the window's start is passed.
     */
    public int getPreviousWordStart(int position) {
        int res = position - offset;
        do {
            res = breakIterator.preceding(res);
            if (res == BreakIterator.DONE) return BreakIterator.DONE;
        } while (!isWordStart(res));

        return res + offset;
    }

    public int getNextWordEnd(int position) {
        int res = position - offset;
        do {
            res = breakIterator.following(res);
            if (res == BreakIterator.DONE) return BreakIterator.DONE;
        } while (!isWordEnd(res));

        return res + offset;
    }

    private boolean isWordEnd(int res) {
        return res >= 1
                && res <= text.length()
                && Character.isLetterOrDigit(text.codePointBefore(res));
    }

    private boolean isWordStart(int res) {
        return res >= 0
                && res < text.length()
                && Character.isLetterOrDigit(text.codePointAt(res));
    }

}
