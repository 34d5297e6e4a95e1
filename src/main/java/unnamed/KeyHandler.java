/*
 * Turns caret-moving key presses into a new caret offset in the view's text. handleKey reads the
 * current selection, works out the target offset for the key, and places the caret there.
 * findDeleteStart supplies the previous word start that Ctrl+Left jumps to.
 */
package unnamed;

import android.text.Selection;
import android.view.KeyEvent;

import java.text.BreakIterator;

/**
 * Hardware keys that move the caret: the arrows (with Ctrl, by word) and Home/End. Typing and
 * deleting are left to the view's TextKeyListener.
 */
class KeyHandler {

    /**
     * Returns false when there is no text, no valid selection, or an unhandled key, so the caller
     * can pass the key on. Otherwise it returns true, even when the computed offset falls outside
     * the text and the caret stays put.
     */
    static boolean handleKey(TextSelectionView view, int keyCode, KeyEvent event) {
        SpanText text = view.getSpannable();
        if (text == null) {
            return false;
        }
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        if (start < 0 || end < start) {
            return false;
        }

        // The up/down bounds below treat lines as numbered from 1 to getLineCount().
        int line = text.getLineForOffset(end);
        int offset;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // A selection collapses to its start.
                if (start != end) {
                    offset = start;
                } else if (event.isCtrlPressed()) {
                    // A DONE result (negative, meaning no previous word) becomes 0, the start of
                    // the text.
                    offset = Math.max(findDeleteStart(view, text, start), 0);
                } else {
                    // At offset 0 this gives -1, which the final range check rejects, so the caret
                    // does not move.
                    offset = start - 1;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (start != end) {
                    offset = end;
                } else if (event.isCtrlPressed()) {
                    WordBoundaryFinder finder = new WordBoundaryFinder(view.getResources().getConfiguration().locale);
                    finder.setSourceRange(text, end, end);
                    offset = finder.getNextWordEnd(end);
                    // With no further word end, the caret goes to the end of the text.
                    if (offset == BreakIterator.DONE) {
                        offset = text.length();
                    }
                } else {
                    // At the end of the text this is length + 1, which the final range check
                    // drops.
                    offset = end + 1;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                // The caret keeps its column, or goes to the end of a shorter line.
                int target = keyCode == KeyEvent.KEYCODE_DPAD_UP ? line - 1 : line + 1;
                if (target < 1) {
                    offset = 0;
                } else if (target > text.getLineCount()) {
                    offset = text.length();
                } else {
                    // A caret 5 characters into its line lands at column 5 of the target line, or
                    // at column 3 when the target line is only 3 characters long.
                    int column = end - text.getLineStart(line);
                    offset = text.getLineStart(target) + Math.min(column, text.getLineText(target).length());
                }
                break;
            }
            case KeyEvent.KEYCODE_MOVE_HOME:
                offset = text.getLineStart(line);
                break;
            case KeyEvent.KEYCODE_MOVE_END:
                offset = text.getLineStart(line) + text.getLineText(line).length();
                break;
            default:
                return false;
        }

        if (offset >= 0 && offset <= text.length()) {
            view.setCursor(offset);
        }
        return true;
    }

    /**
     * Returns where the word before offset begins, or BreakIterator.DONE when there is none.
     */
    static int findDeleteStart(TextSelectionView view, SpanText text, int offset) {
        // Word boundaries follow the locale of the view's current configuration.
        WordBoundaryFinder finder = new WordBoundaryFinder(view.getResources().getConfiguration().locale);
        finder.setSourceRange(text, offset, offset);
        return finder.getPreviousWordStart(offset);
    }
}
