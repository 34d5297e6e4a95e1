/*
 * Editable text buffer built on SpannableStringBuilder. Beside the platform's own spans, it keeps
 * sorted parallel arrays of highlight ranges and a table of line start offsets. Every platform
 * edit goes through replaceText, which clamps the range, may auto-indent a newline, widens the
 * edit to a dirty region, swaps the text and rescans line starts from the edited line. It then
 * drops or shifts stored ranges and re-highlights the dirty region, inline or through
 * AppendParseTask, before notifying listeners. setSpan and removeSpan report selection and
 * underline changes.
 */
package unnamed;

import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SpanText extends SpannableStringBuilder {

    /**
     * Each add method checks contains first, so a listener is held at most once and is called in
     * the order it was added.
     */
    private final List<ContentListener> contentListeners = new ArrayList<ContentListener>();
    private final List<SelectionRangeListener> selectionListeners = new ArrayList<SelectionRangeListener>();
    private final List<TextChangeListener> textChangeListeners = new ArrayList<TextChangeListener>();
    private final List<UnderlineListener> underlineListeners = new ArrayList<UnderlineListener>();
    /**
     * Package-private so AppendParseTask can run it; when null, replaceText skips re-highlighting
     * and buildAutoIndent returns null.
     */
    SyntaxMode highlighter;
    private final TopTenTracker topTracker = new TopTenTracker();
    /**
     * Set after each text change; getLineSizes rebuilds topTracker only while this is true.
     */
    private boolean lineSizesStale = true;

    /**
     * Parallel arrays: entry k is the highlight object covering spanStarts[k] to spanEnds[k]. Only
     * the first spanCount slots are live, and entries are kept sorted by offset so findSpanIndex
     * can binary-search them.
     */
    private Offset[] spanObjects;
    private int[] spanStarts;
    private int[] spanEnds;
    private int spanCount = 0;
    /**
     * lineStarts[k] is the offset where 1-based line k+1 begins, so lineStarts[0] is 0; lineCount
     * is the number of newlines plus one, and slots past it hold stale values.
     */
    private int[] lineStarts;
    private int lineCount;

    public SpanText() {
        this("");
    }

    public SpanText(CharSequence text) {
        this(text, 0, text.length());
    }

    /**
     * Appends the precomputed matches to the empty span table, so they must already be sorted by
     * start.
     */
    public SpanText(CharSequence text, List<Match> matches) {
        this(text);
        applySpans(matches, true);
    }

    /**
     * Allocates the span arrays at ArrayUtils.idealSize(0) and room for 100 line starts, then
     * scans the whole text once to fill the line table.
     */
    private SpanText(CharSequence text, int start, int end) {
        super(text, start, end);

        int initialCapacity = ArrayUtils.idealSize(0);

        spanObjects = new Offset[initialCapacity];
        spanStarts = new int[initialCapacity];
        spanEnds = new int[initialCapacity];

        lineStarts = new int[100];
        updateLineStarts(0);
    }

    /**
     * Rebuilds lineStarts from the line holding modifyStart to the end of the text and reuses the
     * entries for earlier lines, so it must run after each text change and before any line query.
     * Example: rescanning "ab\ncd\nef" from 0 gives {0, 3, 6} and lineCount 3.
     */
    private void updateLineStarts(int modifyStart) {

        int startLine;
        int lineIndex;

        if (modifyStart == 0) {
            startLine = 0;
            lineIndex = 1;
            lineStarts[0] = 0;
        } else {
            lineIndex = getLineForOffset(modifyStart);
            startLine = getLineStart(lineIndex);
        }

        // Reading the raw gap buffer avoids a charAt call per character; if any reflected value is
        // missing, each character is read through charAt instead.
        final char[] chars = getTextArray();
        final int gapStart = getGapStart();
        final int gapLength = getGapLength();
        final boolean isCharsAvailable = chars != null && gapStart != -1 && gapLength != -1;
        final int length = length();

        for (int i = startLine; i < length; i++) {
            // A logical index skips the gap once it reaches gapStart: with gapStart 5 and
            // gapLength 3, index 6 reads chars[9].
            final char c = isCharsAvailable ? (i >= gapStart ? chars[i + gapLength] : chars[i]) : charAt(i);
            if (c == '\n') {
                // When the table is full it doubles, copying the lineIndex entries already
                // written.
                if (lineIndex == lineStarts.length) {
                    int[] old = lineStarts;
                    lineStarts = new int[lineIndex * 2];
                    System.arraycopy(old, 0, lineStarts, 0, lineIndex);
                }

                lineStarts[lineIndex] = i + 1;
                lineIndex++;
            }
        }

        // Each newline opened one more line, so lineIndex now equals the line count.
        lineCount = lineIndex;
    }

    /**
     * Linear search for the 1-based line holding off. Offsets at or past the last line's start,
     * and any offset no pair of starts covers, give lineCount. Example: with lineStarts {0, 4, 9}
     * and lineCount 3, offset 5 gives 2 and offset 12 gives 3.
     */
    public int getLineForOffset(int off) {
        final int lineCount = getLineCount();

        for (int i = 1; i < lineCount; i++) {
            int start = lineStarts[i - 1];
            int end = lineStarts[i];

            if (off >= start && off < end) {
                return i;
            }
        }

        return lineCount;
    }

    /**
     * Sends platform edits through the Editable interface into replaceText, with text and content
     * notification and caret movement turned on.
     */
    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
        return replaceText(start, end, tb, tbstart, tbend, true, true, true);
    }

    /**
     * Synchronized, so edits cannot interleave with each other or with a background parse that
     * locks this object. The three flags let a caller suppress the text-change callbacks, the
     * content refresh and the caret move.
     */
    public synchronized SpannableStringBuilder replaceText(int start, int end, CharSequence tb, int tbstart, int tbend, boolean notifyText, boolean notifyContent, boolean moveSelection) {

        // An empty deletion with an empty insertion changes nothing, so it returns before any
        // listener fires.
        if (end == start && tbstart == tbend) {
            return this;
        }

        try {

            if (Logger.debugEnabled) {
                Logger.markStart();
            }

            CharSequence actualTb = tb;
            int cursorPos;

            // A replacement puts the caret after the new text. Pure insertions and deletions first
            // try auto-indent, which acts only on one inserted newline; when it does, tbend grows
            // to cover the added indent, so "\n" inserted at 10 and expanded to "\n    " leaves
            // the caret at 15. A pure deletion leaves the caret at start.
            if (end != start && tbstart != tbend) {
                cursorPos = start + tbend - tbstart;
            } else {
                CharSequence result = buildAutoIndent(start, end, tb, tbstart, tbend);
                if (result != null) {
                    tbend = result.length();
                    actualTb = result;
                }

                if (end == start) {
                    cursorPos = start + tbend - tbstart;
                } else {
                    cursorPos = start;
                }
            }

            // docLen and docEnd bound the dirty region in offsets from before the edit; stored
            // spans touching it are dropped and the text around it is highlighted again.
            int docLen, docEnd;

            if (start < 0) {
                start = 0;
            }
            if (end < 0) {
                end = 0;
            }

            // Negative offsets were clamped to 0 and are clamped to the length below; only an
            // inverted range throws.
            if (end < start) {
                throw new IndexOutOfBoundsException("change " + formatRange(start, end) + " has end before start");
            }

            int len = length();
            if (start > len) {
                start = len;
            }
            if (end > len) {
                end = len;
            }

            boolean xmlHighlighter = highlighter != null && highlighter.isMarkup();

            final char[] chars = getTextArray();
            final int gapStart = getGapStart();
            final int gapLength = getGapLength();
            final boolean isCharsAvailable = chars != null && gapStart != -1 && gapLength != -1;

            // In markup mode the region reaches back to the nearest '<' at or before start and
            // forward to the nearest '>' at or after end, so a whole tag is parsed again. When
            // start equals the length, the backward loop does not run and docLen stays at start.
            if (xmlHighlighter) {
                // widen the range back to the enclosing '<' and forward to the next '>'
                docLen = start;
                for (int i = start; i >= 0 && i < len; i--) {
                    docLen = i;
                    if ('<' == (isCharsAvailable ? (i >= gapStart ? chars[i + gapLength] : chars[i]) : charAt(i))) {
                        break;
                    }
                }

                docEnd = end;
                for (int i = end; i < len; i++) {
                    docEnd = i;
                    if ('>' == (isCharsAvailable ? (i >= gapStart ? chars[i + gapLength] : chars[i]) : charAt(i))) {
                        break;
                    }
                }
            } else if (spanCount > 0) {
                // Otherwise the region grows to whole spans: back to the start of the span found
                // for start, or of the span before it (0 if none), and forward to the end of the
                // span found for end, or of the span after it (the length if none). Offsets past
                // every span's start keep the raw bounds. For an insertion the start's index is
                // reused for the end.
                int beginSpan = findSpanIndex(start);
                if (beginSpan >= spanCount) {
                    docLen = start;
                } else {
                    if (spanStarts[beginSpan] < start) {
                        docLen = spanStarts[beginSpan];
                    } else {
                        if (beginSpan > 0) {
                            docLen = spanStarts[beginSpan - 1];
                        } else {
                            docLen = 0;
                        }
                    }
                }

                beginSpan = start == end ? beginSpan : findSpanIndex(end);
                if (beginSpan >= spanCount) {
                    docEnd = end;
                } else {
                    if (spanEnds[beginSpan] > end) {
                        docEnd = spanEnds[beginSpan];
                    } else {
                        if (beginSpan < spanCount - 1) {
                            docEnd = spanEnds[beginSpan + 1];
                        } else {
                            docEnd = len;
                        }
                    }
                }
            } else {
                // With no stored spans and no markup mode, the dirty region is just the edited
                // range.
                docLen = start;
                docEnd = end;
            }

            // update line starts later
            final String oldContent = getTextRange(start, end);
            // Both strings are captured before super.replace, so text-change listeners get the
            // removed and the inserted text.
            final String newText = actualTb.subSequence(tbstart, tbend).toString();

            super.replace(start, end, actualTb, tbstart, tbend);

            // The line table is rescanned from the edited line right after the text changes,
            // before the highlighter or listeners can query lines.
            updateLineStarts(start);

            // shift is the net change in length: replacing 3 characters with 5 gives 2, and every
            // span wholly after the dirty region moves by it.
            final int shift = (tbend - tbstart) - (end - start);
            final int insertedLen = tbend - tbstart;
            final int total = length();
            int docStartSpan = 0;
            int deleteStart = -1;
            int deleteLength = 0;
            int docEndSpan = total;
            // Walking the spans from the end puts each into one of three groups. Spans ending
            // before the dirty region stay, and docStartSpan becomes the latest of their ends.
            // Spans starting after it are shifted, and docEndSpan becomes the earliest of their
            // new starts. The rest are counted for removal, with deleteStart ending on the lowest
            // such index. With no span on either side, the bounds stay at 0 and the new length.
            for (int i = spanCount - 1; i >= 0; i--) {
                if (spanEnds[i] < docLen) {
                    docStartSpan = Math.max(docStartSpan, spanEnds[i]);
                } else if (spanStarts[i] > docEnd) {
                    spanStarts[i] += shift;
                    spanEnds[i] += shift;
                    docEndSpan = Math.min(docEndSpan, spanStarts[i]);
                } else {
                    deleteStart = i;
                    deleteLength++;
                }
            }
            // A deleteStart of -1 means nothing overlapped, which makes this call do nothing.
            removeSpanRange(deleteStart, deleteLength);

            // re-parse
            if (highlighter != null) {
                // Matches come back relative to the re-highlighted substring, so each is moved by
                // docStartSpan before it is merged into the table at its sorted position.
                final int length = docEndSpan - docStartSpan;

                // Insertions longer than 2000 characters are highlighted by AppendParseTask off
                // the calling thread; that task refreshes content listeners once its matches are
                // stored.
                if (insertedLen > 2000) {
                    FileUtils.executeTask(new AppendParseTask(this, docStartSpan, length), new Void[0]);
                } else {
                    try {
                        String docText = getTextRange(docStartSpan, docStartSpan + length);

                        List<Match> matches = highlighter.highlight(docText);
                        for (Match m : matches) {
                            m.start += docStartSpan;
                            m.end += docStartSpan;
                        }

                        applySpans(matches, false);
                    } catch (OutOfMemoryError e) {
                        // Running out of memory leaves the dirty region without spans; a
                        // collection is requested and the edit still completes.
                        System.gc();
                    }
                }
            }

            // Any edit invalidates the cached line sizes.
            lineSizesStale = true;

            if (notifyText) {
                notifyTextChanged(start, oldContent, newText);
            }

            if (notifyContent) {
                notifyContentListeners();
            }

            // The start is set with SPAN_INTERMEDIATE, so the setSpan override stays silent until
            // the end is set; selection listeners then get a single callback with the final caret.
            if (moveSelection && cursorPos >= 0 && cursorPos <= total) {
                setSpan(Selection.SELECTION_START, cursorPos, cursorPos, Spannable.SPAN_POINT_POINT | Spannable.SPAN_INTERMEDIATE);
                setSpan(Selection.SELECTION_END, cursorPos, cursorPos, Spannable.SPAN_POINT_POINT);
            }

            if (Logger.debugEnabled) {
                Logger.info("SpanText replace");
            }

        } catch (Throwable e) {
            // Failures are logged and rethrown unchanged, so callers still see them.
            Logger.logException(e);
            throw e;
        }

        return this;
    }

    // Reads the gap buffer of SpannableStringBuilder through reflection.
    private char[] getTextArray() {
        // Gives null when the field cannot be read; callers then fall back to charAt.
        char[] chars = null;
        try {
            Field f = SpannableStringBuilder.class.getDeclaredField("mText");

            f.setAccessible(true);
            chars = (char[]) f.get(this);

        } catch (Throwable t) {
            Logger.logException(t);
        }

        return chars;
    }

    /**
     * Reads the gap length the same way; -1 means it could not be read, and callers check for
     * that.
     */
    private int getGapLength() {
        int result = -1;
        try {
            Field f = SpannableStringBuilder.class.getDeclaredField("mGapLength");

            f.setAccessible(true);
            result = f.getInt(this);

        } catch (Throwable t) {
            Logger.logException(t);
        }

        return result;
    }

    /**
     * Reads where the gap begins in the raw array; -1 when the field cannot be read.
     */
    private int getGapStart() {
        int result = -1;
        try {
            Field f = SpannableStringBuilder.class.getDeclaredField("mGapStart");

            f.setAccessible(true);
            result = f.getInt(this);

        } catch (Throwable t) {
            Logger.logException(t);
        }

        return result;
    }

    /**
     * Selection listeners hear only from selection spans set without SPAN_INTERMEDIATE, so a
     * paired start and end update reports once. Setting any UnderlineSpan notifies underline
     * listeners.
     */
    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        super.setSpan(what, start, end, flags);

        if (Selection.SELECTION_START == what || Selection.SELECTION_END == what) {
            if ((getSpanFlags(what) & Spannable.SPAN_INTERMEDIATE) == 0) {
                notifySelectionListeners(Selection.getSelectionStart(this), Selection.getSelectionEnd(this));
            }
        } else if (what instanceof UnderlineSpan) {
            notifyUnderlineListeners();
        }
    }


    /**
     * Returns the offset where 1-based line which begins; an out-of-range number is logged and
     * gives 0 rather than throwing.
     */
    public int getLineStart(int which) {
        int count = getLineCount();

        if (which < 1 || which > count) {
            Logger.logException(new IllegalArgumentException("line number " + which + " is invalid, should between 1 and " + count));
            return 0;
        }

        return lineStarts[which - 1];
    }

    public int getLineCount() {
        return lineCount;
    }

    /**
     * Line sizes include the trailing newline, and the last line runs to the end of the text. Each
     * (line, size) pair is offered to topTracker and its top values are returned, so the scan
     * reruns only after an edit marks the cache stale. Example: "ab\ncd" offers (1, 3) and (2, 2).
     */
    public int[] getLineSizes() {
        if (lineSizesStale) {
            topTracker.reset();

            int count = getLineCount();
            int length = length();

            for (int i = 1; i <= count; i++) {
                if (i == count) {
                    topTracker.offer(i, length - getLineStart(i));
                } else {
                    topTracker.offer(i, getLineStart(i + 1) - getLineStart(i));
                }
            }

            lineSizesStale = false;
        }

        return topTracker.getTopValues();
    }

    public String getLineText(int line) {
        String ret;

        final int count = getLineCount();

        if (line < count && line >= 1) {
            ret = getTextRange(lineStarts[line - 1], lineStarts[line] - 1);
        } else if (line == count) {
            final int length = length();
            ret = getTextRange(lineStarts[line - 1], length);
        } else {
            Logger.logException(new IllegalArgumentException("line number " + line + " is invalid, should between 1 and " + count));
            ret = "";
        }

        return ret;
    }

    /**
     * Negative bounds are clamped to 0, but an inverted range or an end past the text throws; the
     * result is a plain String without spans.
     */
    public String getTextRange(int start, int end) {
        if (start < 0) {
            start = 0;
        }

        if (end < 0) {
            end = 0;
        }

        if (start > end) {
            throw new IllegalArgumentException("Error when substring start=" + start + " end=" + end);
        }

        final int length = length();

        if (end > length) {
            throw new ArrayIndexOutOfBoundsException("Error when substring end=" + end + " length=" + length);
        }

        return TextUtils.substring(this, start, Math.min(end - start, length - start) + start);
    }

    public SyntaxMode getHighlighter() {
        return highlighter;
    }

    /**
     * Swapping the highlighter neither highlights the existing text again nor clears stored spans.
     */
    public void setHighlighter(SyntaxMode highlighter) {
        this.highlighter = highlighter;
    }

    /**
     * Merges matches into the span table; the notify flag sends no notification here. When it is
     * false and spans exist, the matches go in at the sorted position of the first match, and the
     * tail moves right by their count. Otherwise, or when that position is the end, they are
     * appended. The matches must be sorted and fit as one block between neighbouring spans for the
     * table to stay ordered. Null or empty lists are ignored.
     */
    public void applySpans(List<Match> matches, boolean notify) {
        if (matches != null) {
            int len = matches.size();
            if (len != 0) {
                // Capacity is reserved first, so both the insert and the append path can write
                // without further checks.
                ensureSpanCapacity(spanCount
                        + len);

                boolean insertMode = spanCount > 0;
                boolean inserted = false;

                if (insertMode && !notify) {
                    int insertIndex = findSpanIndex(matches.get(0).start);

                    if (insertIndex != spanCount) {
                        // The tail is copied out and back len slots later, which opens a gap of
                        // len entries at insertIndex. Example: with 5 spans, insertIndex 3 and 2
                        // matches, entries 3 and 4 move to 5 and 6.
                        int moveNum = spanCount - insertIndex;
                        // spanObjects
                        Offset[] arr = new Offset[moveNum];
                        System.arraycopy(spanObjects, insertIndex, arr, 0, moveNum);
                        System.arraycopy(arr, 0, spanObjects, insertIndex + len, moveNum);
                        // spanStarts
                        int[] inputArr = new int[moveNum];
                        System.arraycopy(spanStarts, insertIndex, inputArr, 0, moveNum);
                        System.arraycopy(inputArr, 0, spanStarts, insertIndex + len, moveNum);
                        // spanEnds
                        System.arraycopy(spanEnds, insertIndex, inputArr, 0, moveNum);
                        System.arraycopy(inputArr, 0, spanEnds, insertIndex + len, moveNum);

                        // Update the range.
                        for (int i = 0; i < len; i++) {
                            Match m = matches.get(i);
                            int position = insertIndex + i;
                            spanObjects[position] = m.position;
                            spanStarts[position] = m.start;
                            spanEnds[position] = m.end;
                        }

                        spanCount += len;
                        inserted = true;
                    }
                }

                // Append spans at the end.
                if (!inserted) {
                    for (int i = 0; i < len; i++) {
                        Match m = matches.get(i);

                        spanObjects[spanCount] = m.position;
                        spanStarts[spanCount] = m.start;
                        spanEnds[spanCount] = m.end;

                        spanCount++;
                    }
                }
            }
        }
    }

    /**
     * Deletes count entries from index by sliding the tail left, then nulls the freed object slots
     * so they stop holding references. Returns at once for a count of zero or a negative index,
     * which replaceText passes when nothing overlapped.
     */
    private void removeSpanRange(int index, int count) {
        if (count == 0 || index < 0) {
            return;
        }

        int moveCount = spanCount - (index + count);
        if (moveCount >= 0) {
            System.arraycopy(spanObjects, index + count,
                    spanObjects, index,
                    moveCount);
            System.arraycopy(spanStarts, index + count,
                    spanStarts, index,
                    moveCount);
            System.arraycopy(spanEnds, index + count,
                    spanEnds, index,
                    moveCount);

            spanCount -= count;

            for (int i = 0; i < count; i++) {
                spanObjects[spanCount + i] = null;
            }
        }
    }

    /**
     * Binary search for the span index that belongs to the given offset.
     */
    private int findSpanIndex(int offset) {
        // Gives 0 for an empty table or an offset at or before the first start, and spanCount for
        // an offset past the last start. Otherwise it narrows start and end over spanEnds: a span
        // ending exactly at offset gives the index after it, else the result is the window's upper
        // end. Example: starts {0, 10, 20} and ends {5, 15, 25}; offset 12 gives 1, offset 15
        // gives 2.
        int i;
        int end = spanCount - 1;
        int start = 0;
        if (spanCount == 0) {
            return 0;
        } else if (offset <= spanStarts[0]) {
            return 0;
        } else if (offset > spanStarts[end]) {
            return spanCount;
        }

        i = 0;
        while (end - start > 1) {
            i = (start + end) / 2;
            int spanEnd = spanEnds[i];

            if (spanEnd > offset) {
                end = i;
            } else if (spanEnd == offset) {
                return i + 1;
            } else {
                start = i;
            }
        }
        return end;
    }

    /**
     * Grows once the requested count reaches the array length, so a spare slot always remains. The
     * new size comes from ArrayUtils.idealSize, and only the spanCount live entries are copied.
     */
    private void ensureSpanCapacity(int newSpanCount) {
        if (newSpanCount >= spanObjects.length) {
            int newSize = ArrayUtils.idealSize(newSpanCount);
            Offset[] newObjs = new Offset[newSize];
            int[] newStarts = new int[newSize];
            int[] newEnds = new int[newSize];

            System.arraycopy(spanObjects, 0, newObjs, 0, spanCount);
            System.arraycopy(spanStarts, 0, newStarts, 0, spanCount);
            System.arraycopy(spanEnds, 0, newEnds, 0, spanCount);
            spanObjects = newObjs;
            spanStarts = newStarts;
            spanEnds = newEnds;
        }
    }

    @Override
    public void removeSpan(Object what) {

        super.removeSpan(what);

        if (what instanceof UnderlineSpan) {
            notifyUnderlineListeners();
        }
    }

    /**
     * Collects stored spans touching start..end as new Match objects: first the span before the
     * search index, if its end reaches start, then each span from that index until one starts
     * after end. An empty or inverted range gives an empty list.
     */
    public List<Match> getSpanRanges(int start, int end) {
        List<Match> result = new ArrayList<Match>();

        if (start >= end) {
            return result;
        }

        int startIndex = findSpanIndex(start);

        if (startIndex > 0 && spanEnds[startIndex - 1] >= start) {
            result.add(new Match(spanObjects[startIndex - 1], spanStarts[startIndex - 1], spanEnds[startIndex - 1]));
        }

        for (int i = startIndex; i < spanCount; i++) {
            if (spanStarts[i] > end) {
                break;
            }

            result.add(new Match(spanObjects[i], spanStarts[i], spanEnds[i]));
        }

        return result;

    }

    /**
     * A listener already present by equals is not added again, so it is called once per event.
     */
    public void addTextChangeListener(TextChangeListener listener) {
        if (!textChangeListeners.contains(listener)) {
            textChangeListeners.add(listener);
        }
    }

    public void removeTextChangeListener(TextChangeListener listener) {
        textChangeListeners.remove(listener);
    }

    public void addSelectionListener(SelectionRangeListener listener) {
        if (!selectionListeners.contains(listener)) {
            selectionListeners.add(listener);
        }
    }

    public void removeSelectionListener(SelectionRangeListener listener) {
        selectionListeners.remove(listener);
    }

    public void addContentListener(ContentListener listener) {
        if (!contentListeners.contains(listener)) {
            contentListeners.add(listener);
        }
    }

    public void removeContentListener(ContentListener listener) {
        contentListeners.remove(listener);
    }

    public void addUnderlineListener(UnderlineListener listener) {
        if (!underlineListeners.contains(listener)) {
            underlineListeners.add(listener);
        }
    }

    public void removeUnderlineListener(UnderlineListener listener) {
        underlineListeners.remove(listener);
    }

    /**
     * Called by replaceText and, after a background parse finds matches, from AppendParseTask's
     * onPostExecute.
     */
    public void notifyContentListeners() {
        for (ContentListener listener : contentListeners) {
            listener.refresh();
        }
    }

    public void notifyUnderlineListeners() {
        for (UnderlineListener listener : underlineListeners) {
            listener.onUnderlineChanged();
        }
    }

    void notifySelectionListeners(int selectionStart, int selectionEnd) {
        for (SelectionRangeListener listener : selectionListeners) {
            listener.onRange(selectionStart, selectionEnd);
        }
    }

    private void notifyTextChanged(int start, final String oldStr, final String newStr) {
        for (TextChangeListener listener : textChangeListeners) {
            listener.onTextChanged(start, oldStr, newStr);
        }
    }

    /**
     * Empties only this class's highlight table and releases its object references; spans the
     * platform builder holds, such as the selection, stay.
     */
    public void clearSpans() {
        if (spanObjects != null) {
            for (int i = 0; i < spanCount; i++) {
                spanObjects[i] = null;
            }
        }

        spanCount = 0;
    }

    /**
     * Returns the newline followed by the current line's indent, plus one level in code mode, or
     * null to keep the text as given. It acts only when one '\n' is inserted with no deletion, at
     * the end of the text or right before an existing newline, and only when the highlighter
     * enables auto-indent.
     */
    private CharSequence buildAutoIndent(int start, int end, CharSequence tb, int tbstart, int tbend) {

        if (start != end || tbstart != 0 || tbend != 1) {
            return null;
        }

        try {
            if (tb.length() != 1 || tb.charAt(0) != '\n' || (start < length() && charAt(start) != '\n')) {
                return null;
            }

            SyntaxMode parser = getHighlighter();

            if (parser == null || !parser.isAutoIndent()) {
                return null;
            }

            boolean squiggly = parser.isCode();
            boolean xmlMode = parser.isMarkup();

            StringBuilder builder = null;
            int line = getLineForOffset(start);
            String lineStr = getLineText(line);

            String indentStr = null;

            if (lineStr != null) {
                indentStr = leadingIndent(lineStr);
            }

            // In code mode the line is scanned from its end, skipping spaces and '\r', and the
            // first other character decides. An indent trigger named by the highlighter adds one
            // level; any other character apart from the markup case below adds none.
            int indentNum = 0;
            if (squiggly) {
                int tail = lineStr.length() - 1;

                found:
                for (int i = tail; i >= 0; i--) {
                    char c = lineStr.charAt(i);

                    switch (c) {
                        case ' ':
                        case '\r':
                            // ignore these characters
                            break;
                        default:
                            if (parser.isIndentTrigger(c)) {
                                indentNum = 1;
                                break found;
                            } else if (xmlMode && c == '>') {
                                // In markup mode, for a line ending in '>', meeting '/' first
                                // while scanning back adds nothing, while reaching '<' or the
                                // line's start adds a level: "<div>" indents, but "</div>" and
                                // "<br/>" do not.
                                i--;
                                for (; i >= 0; i--) {
                                    char p = lineStr.charAt(i);

                                    // test for </ in xml structure.
                                    if (p == '/') {
                                        break found;
                                    } else if (p == '<') {
                                        indentNum = 1;
                                        break found;
                                    }
                                }
                                indentNum = 1;
                                break found;
                            } else {
                                break found;
                            }
                    }
                }
            }

            // The result is the newline, then the copied indent, then the extra level. That level
            // is a tab when the line has no indent or one that begins with a tab, and four spaces
            // when the indent is spaces.
            if (indentStr != null || indentNum > 0) {
                builder = new StringBuilder(tb);
                if (indentStr != null) {
                    builder.append(indentStr);
                }

                if (indentNum > 0) {
                    String indent = "    ";
                    if (!TextUtils.isEmpty(indentStr) && !indentStr.startsWith("\t")) {
                        indent = "    ";
                    } else {
                        indent = "\t";
                    }

                    for (int i = 0; i < indentNum; i++) {
                        builder.append(indent);
                    }
                }
                return builder;
            }

        } catch (Throwable t) {
            Logger.logException(t);
        }

        return null;
    }

    /**
     * Returns the run of leading tabs or of leading spaces, never a mix: "\t\t x" gives "\t\t" and
     * "  \tx" gives "  ". A line made only of that character is returned whole, and a line
     * starting with neither gives null.
     */
    private static String leadingIndent(String text) {

        if (text == null) {
            return null;
        }

        if (text.startsWith("\t")) {
            int length = text.length();

            for (int i = 0; i < length; i++) {
                char c = text.charAt(i);
                if (c != '\t') {
                    return text.substring(0, i);
                }
            }

            return text;
        } else if (text.startsWith(" ")) {

            int length = text.length();

            for (int i = 0; i < length; i++) {
                char c = text.charAt(i);
                if (c != ' ') {
                    return text.substring(0, i);
                }
            }

            return text;
        } else {
            return null;
        }
    }

    private static String formatRange(int start, int end) {
        return "(" + start + " ... " + end + ")";
    }

    /**
     * Replaces the whole text and span table at once. It calls super.replace directly, bypassing
     * replaceText, so there is no auto-indent, no re-highlighting and no text or content listener
     * call. The selection is removed first, and the given matches are appended to the emptied
     * table.
     */
    public synchronized void setTextAndSpans(String text, List<Match> matches) {
        clearSpans();
        // clear the selection
        Selection.removeSelection(this);

        super.replace(0, length(), text, 0, text.length());

        updateLineStarts(0);
        lineSizesStale = true;

        // apply to spans
        applySpans(matches, true);
    }
}
