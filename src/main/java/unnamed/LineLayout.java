/*
 * Abstract base that turns a SpanText into pixel geometry and drawing for a text view. configure
 * builds the paints and derives line height, ascent and tab width; subclasses supply the line
 * count, line text and line start offsets; the shared methods map between document offsets,
 * 1-based line numbers and x/y coordinates. Lines are stacked at a pitch of lineHeight + lineGap
 * below the view's top padding. drawLines renders firstLine..lastLine, colouring span ranges with
 * cached paints and then underlining UnderlineSpan ranges. Tabs are always measured as a fixed
 * tabWidth, and drawing and the column methods cut a line to 10000 characters before measuring.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;

import java.text.BreakIterator;
import java.text.MessageFormat;
import java.util.List;

public abstract class LineLayout {
	
	protected TextPaint textPaint;
	protected TextPaint gutterPaint;
	/**
	 * Paints keyed by the int passed to getPaint as the colour; only configure creates this map,
	 * so getPaint must not run before configure.
	 */
	private SparseArray paintCache;
	private int firstLine;
	private int lastLine;
	private float scale = 1.0f;
	
	protected SpanText text;
	
	protected int textSize = 16;
	protected float lineHeight = textSize;
	protected float maxAscent = textSize;
	protected int lineGap = 2;
	protected float tabWidth = 20.0f;
	protected Typeface typeface = Typeface.DEFAULT;
	/**
	 * Shared by every getWordAt call, which resets it with setText before iterating.
	 */
	private final BreakIterator wordIterator = BreakIterator.getWordInstance();	
	private float density = 1.0f;
	/**Измерить требуемые габаритные размеры контента
	 * В эти размеры должны войти и отступы 
	 * @param minWidth минимальная ширина
	 * @param minHeight минимальная высота
	 */
	public abstract Point measureContent(View view, int minWidth, int minHeight);
	public abstract void drawLineNumbers(View view, Canvas canvasToDrawOn);
	protected abstract boolean isContinuationLine(int lineNumber);
	
	public void setText(SpanText theText) {
		text = theText;
	}
	
	/**
	 * Returns one paint per colour value, creating it on first use with the current density, size
	 * and typeface, so repeated draws of the same colour reuse one object.
	 */
	protected final TextPaint getPaint(int color){
		TextPaint paint = (TextPaint)paintCache.get(color);
		if (paint == null){
			paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			paint.density = density;
			paint.setTextSize(textSize);
			paint.setTypeface(typeface);
			paint.setColor(color);
			paintCache.put(color, paint);
		}
		return paint;
	}
	
	/**
	 * Must run before any drawing or measuring, because textPaint, gutterPaint and paintCache
	 * start null and only this method creates them. Both sizes go through applyDimension with
	 * COMPLEX_UNIT_SP and are rounded to whole pixels.
	 */
	public void configure(Typeface typeface, int textSizePt, int textColor, int gutterColor, int lineGapDips, DisplayMetrics metrics){
		density = metrics.density;
		textSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizePt, metrics));
		lineGap = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, lineGapDips, metrics));
		this.typeface = typeface;
		if (textPaint == null) {
			textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			textPaint.density = density;
		}
		textPaint.setTextSize(textSize);
		textPaint.setTypeface(this.typeface);
		textPaint.setColor(textColor);
		
		if (gutterPaint == null) {
			gutterPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			gutterPaint.density = density;
		}
		gutterPaint.setTextSize(textSize);
		gutterPaint.setTypeface(this.typeface);
		gutterPaint.setColor(gutterColor);
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		// Pitch without lineGap, which other methods add separately; ascent is negative, so
		// descent - ascent is the full glyph height.
		lineHeight = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading;
		// The absolute font top is later added to a line top to place underlines.
		maxAscent = Math.abs(fontMetrics.top);
		// One tab is drawn and measured as the width of four spaces in this font.
		tabWidth = textPaint.measureText("    ");
		// Cached paints keep their colours but pick up the new size and typeface, so existing
		// colour keys stay valid.
		if (paintCache != null){
			int size = paintCache.size();
			for (int i = 0; i < size; i++){
				Paint paint = (Paint)paintCache.valueAt(i);
				paint.setTextSize(textSize);
				paint.setTypeface(typeface);
			}
		} else {
			paintCache = new SparseArray();
		}
	}
	
	/**
	 * Returns the index of the first non-tab character, which equals the number of leading tabs;
	 * an empty or all-tab string returns its length.
	 */
	protected final int countLeadingTabs(String s){
		int length = s.length();
		for (int i = 0; i < length; i++) {
			char ch = s.charAt(i);
			if (ch == '\t'){}
			else return i;
		}
		return length;
	}
	
	public abstract int getLineCount();
	
	public final int getFirstLine() {
		return firstLine;
	}
	public final void setFirstLine(int firstLine) {
		this.firstLine = firstLine;
	}
	public final int getLastLine() {
		return lastLine;
	}
	public final void setLastLine(int lastLine) {
		this.lastLine = lastLine;
	}
	public void setScale(float scaleFactor) {
		scale = scaleFactor;
	}
	public float getScale() {
		return scale;
	}
	public final float getLineHeight() {
		return lineHeight;
	}
	public final int getLineGap() {
		return lineGap;
	}
	public final float getTabWidth() {
		return tabWidth;
	}
	public float getGutterWidth(View view) {
		return getTabWidth();
	}

	/**Отрендерить текст
	 */
	public final void drawLines(View view, Canvas canvas){
		if (text != null) {
			int firstLine = getFirstLine();
			int lastLine = getLastLine();
			// Baseline of firstLine: top padding minus the negative ascent plus one pitch per line
			// above; e.g. padding 10, ascent -15, pitch 22, firstLine 3 gives 10 + 15 + 44 = 69.
			float y = view.getPaddingTop() - textPaint.ascent() + (firstLine - 1) * (lineHeight + lineGap);
			float left = view.getPaddingLeft();
			int lineCount = getLineCount();
			// Reused across lines and reallocated only when a longer line arrives.
			float[] widths = null;
			for (int i = firstLine; i <= lastLine && i <= lineCount; i++) {
				// Each line has its own try, so a failing line is logged and skipped while y still
				// advances for the next one.
				try {
					String line = getLineText(i);
					if (line.length() > 10000) {
						line = line.substring(0, 10000);
					}
					int startOffset = getLineStartOffset(i);
					int offset = startOffset;
					// Document offset just past the (possibly truncated) line, taken before
					// leading tabs are removed.
					offset += line.length();
					int leadDots = countLeadingTabs(line);
					float x = left;
					// Leading tabs are not drawn: x jumps one tabWidth per tab and startOffset
					// moves past them, so match positions below are relative to the stripped line.
					if (leadDots > 0){
						x += leadDots * tabWidth;
						line = line.substring(leadDots);
						startOffset += leadDots;
					}
					int length = line.length();
					if (length > 0){
						int start = 0;
						// start tracks the first character of the stripped line not yet drawn;
						// matches are handled in list order.
						List<Match> matches = text.getSpanRanges(startOffset, offset);
						int count = matches.size();
						if (count == 0){
							// After stripping leading tabs index 0 cannot be a tab, so a positive
							// index means an inner tab and only then is the per-width path needed.
							if (line.indexOf('\t') > 0){
								length = line.length();
								if (widths == null || widths.length < length)
									widths = new float[length];
								textPaint.getTextWidths(line, widths);
								drawTabbedText(canvas, line, x, y, 0, -1, widths, textPaint);
							}
							else canvas.drawText(line, x, y, textPaint);
						}
						else {
							length = line.length();
							if (widths == null || widths.length < length)
								widths = new float[length];
							textPaint.getTextWidths(line, widths);
							try {
								for (Match match : matches){
									// Match bounds relative to the stripped line; b < 0 means the
									// match ends before this line.
									int a = match.start - startOffset;
									int b = match.end - startOffset;
									TextPaint paint = getPaint(match.position.offset);
									if (b < 0){
										continue;
									}
									else if (a < 0){//запрос начинается до сегмента строки
										// Match began before the line: draw from start up to b
										// clamped to the line length in the match paint.
										String s = b < length ? line.substring(start, b) : line.substring(start);
										x += drawTabbedText(canvas, s, x, y, start, b = b < length ? b : length, widths, paint);
										start = b;//чтобы далее она не рисовалась
									}
									else {
										//сдвинулись если есть что-то до начала совпадения
										if (a > start) {
											String s = line.substring(start, a);//подстрока от нуля до начала совпадения
											x += drawTabbedText(canvas, s, x, y, start, a, widths, textPaint);
											start = a;
										}
										//теперь отрисуем само совпадение
										String s = b < length ? line.substring(start, b) : line.substring(start);
										// b is clamped to length in place, so start never passes
										// the line end; each returned advance moves x along.
										x += drawTabbedText(canvas, s, x, y, start, b = b < length ? b : length, widths, paint);
										start = b;
									}
								}
							} catch (Exception ex){
								Logger.logError("Error during drawing text", ex);
								Logger.logException(ex);
							}
							//отрисовать кусок от последнего совпадения до конца строки
							if (start < length){
								// Passing -1 as end means the returned advance sums no widths; it
								// is not used here.
								drawTabbedText(canvas, line.substring(start), x, y, start, -1, widths, textPaint);
							}
						}
					}
				} catch (Throwable ex) {
					Logger.logError("Error during drawing text", ex);
					Logger.logException(ex);
				}
				y += lineHeight + lineGap;
			}
			
			// Underlines cover from the start of firstLine to the start of the line after
			// lastLine, or to the text end when lastLine is the last line.
			if (firstLine <= lineCount)
			try {//подчеркивание
				int start = getLineStartOffset(firstLine);
				int end = lastLine < lineCount
						? getLineStartOffset(lastLine + 1)
						: text.length();
				Object[] spans = text.getSpans(start, end, UnderlineSpan.class);
				// Find the locations of the spans
				for (Object span : spans) {
					int a = text.getSpanStart(span);
					int b = text.getSpanEnd(span);
					// Empty spans are skipped.
					if (b > a) {
						CharPosition beginPos = getCharPosition(view, a);
						CharPosition endPos = getCharPosition(view, b);
						// Same row: one stroke at line top + maxAscent from begin x to end x.
						if (beginPos.vertical == endPos.vertical) {
							canvas.drawLine(
									beginPos.horizontal,
									beginPos.vertical + maxAscent,
									endPos.horizontal,
									endPos.vertical + maxAscent,
									textPaint);
						} else { // draw multiple segments
							// Span crosses rows: stroke to the right padding edge, move down one
							// pitch and restart at left padding until end's row is reached, then a
							// final stroke ends at end x.
							do {
								canvas.drawLine(
										beginPos.horizontal,
										beginPos.vertical + maxAscent,
										view.getWidth() - view.getPaddingRight(),
										beginPos.vertical + maxAscent,
										textPaint);
								beginPos.vertical += lineHeight + lineGap;
								beginPos.horizontal = view.getPaddingLeft();
							} while (beginPos.vertical < endPos.vertical);
							canvas.drawLine(
									beginPos.horizontal,
									endPos.vertical + maxAscent,
									endPos.horizontal,
									endPos.vertical + maxAscent,
									textPaint);
						}
					}
				}
			} catch (Throwable ex) {
				Logger.logError("Error during drawing underline", ex);
				Logger.logException(ex);
			}
			if (Logger.debugEnabled) Logger.info(MessageFormat.format(
					view.getClass().getSimpleName() + " onDraw from line {0} to {1}",
					firstLine, lastLine));
		}
	}
	
	/**
	 * Draws line at x, y split at tabs, each segment drawn and then relX advanced by its glyph
	 * widths plus tabWidth. widths covers the whole stripped line, so start maps segment indexes
	 * into it. Returns the total advance; for "ab\tc" with start 0 and end 4 it is w[0] + w[1] +
	 * tabWidth + w[3].
	 */
	private float drawTabbedText(Canvas canvas, String line, float x, float y, int start, int end, float[] widths, Paint textPaint) {
		float relX = 0;
		int a = line.indexOf('\t');
		int prev = 0;
		while (a != -1){
			String s = line.substring(prev, a);
			canvas.drawText(s, x + relX, y, textPaint);
			for (int i = prev + start; i < start + a; i++)
				relX += widths[i];
			relX += tabWidth;
			prev = a + 1;
			a = line.indexOf('\t', prev);
		}
		if (prev == 0)
			canvas.drawText(line, x, y, textPaint);
		else
			canvas.drawText(line.substring(prev), x + relX, y, textPaint);//рисуем остаток после последней табуляции
		for (int i = prev + start; i < end; i++){
			relX += widths[i];
		}
		return relX;
	}
	
	/**
	 * Pixel width of the widest line number: digit count of the line count times the width of "9",
	 * e.g. 1234 lines gives 4 × width("9"); with no text one digit.
	 */
	public final int getLineNumberWidth() {
		int lineCount = text != null ? text.getLineCount() : 1;
		return Math.round(Integer.toString(lineCount).length() * textPaint.measureText("9"));
	}

	/**Определить смещение относительно начала документа
	 * для точки, находящейся на границе строки
	 * Если X находится слева от начала строки, возвращается начало строки
	 * Если за концом - конец
	 * @param view контейнер
	 * @param line линия
	 * @param x координата
	 * @return смещение относительно документа
	 */
	public final int getOffsetAtX(View view, int line, float x) {
		String s = getLineText(line);
		//преобразовать абсолютный X во внутренний
		x -= view.getPaddingLeft();
		// Only lines that begin a text line treat leading tabs as indentation; a tap inside them
		// lands on the first non-tab character.
		if (!isContinuationLine(line)){
			int countTabs = countLeadingTabs(s);
			if (x <= tabWidth * countTabs) return getLineStartOffset(line) + countTabs;
		}
		if (s.length() > 10000){
			s = s.substring(0, 10000);
		}
		int length = s.length();
		float[] widths = new float[length];
		textPaint.getTextWidths(s, widths);
		float crtX = 0;
		int offset = 0;
		// Returns the offset of the first character whose right edge passes x, so a tap anywhere
		// on a glyph selects it; tabs count tabWidth as in drawing.
		for (int i = 0; i < length; i++) {
			if (s.charAt(i) == '\t')
				crtX += tabWidth;
			else
				crtX += widths[i];
			if (crtX > x) {
				offset = getLineStartOffset(line) + i;
				return offset;
			}
		}
		// x beyond the line gives the end of the (possibly truncated) line.
		offset = getLineStartOffset(line);
		return offset += s.length();
	}
	
	/**
	 * Left edge x of a column: a column inside leading tabs maps to just after them, otherwise the
	 * width of the first columnNumber characters, or the whole line when beyond its end, plus left
	 * padding.
	 */
	public final float getColumnX(View view, int lineNumber, int columnNumber){
		String s = getLineText(lineNumber);
		if (!isContinuationLine(lineNumber)){
			int countTabs = countLeadingTabs(s);
			if (columnNumber <= countTabs) return view.getPaddingLeft() + countTabs * tabWidth;
		}
		if (columnNumber < s.length()) {
			s = s.substring(0, columnNumber);
		}
		if (s.length() > 10000)
			s = s.substring(0, 10000);
		float x;
		x = 0;
		int length = s.length();
		float[] widths = new float[length];
		textPaint.getTextWidths(s, widths);
		for (int i = 0; i < length; i++) {
			if (s.charAt(i) == '\t')
				x += tabWidth;
			else
				x += widths[i];
		}
		return view.getPaddingLeft() + x;
	}
	
	/**Верхушка строки по координате
	 * @param view контейнер
	 * @param lineNumber строка
	 * @return вертикальная координата
	 */
	public final float getLineTop(View view, int lineNumber) {
		return view.getPaddingTop() + (lineNumber - 1) * (lineGap + lineHeight);
	}
	
	/**Выравнивает координату до ближайшего знака
	 * Используется для обработки нажатия на экран
	 * @param view - представление, содержащее textView
	 * @param lineNumber - номер строки
	 * @param x - координата
	 * @return - привязанная к границе знака X
	 */
	public final float snapColumnX(View view, int lineNumber, float x) {
		String s = getLineText(lineNumber);
		int countTabs;
		float
			pad = view.getPaddingLeft(),
			result = pad,//привязанное значение
			crtX = 0;//нарастающая сумма размеров
		x -= pad;
		if (!isContinuationLine(lineNumber)){
			countTabs = countLeadingTabs(s);
			if (x <= tabWidth * countTabs) return pad + countTabs * tabWidth;
		}
		if (s.length() > 10000){
			s = s.substring(0, 10000);
		}
		int length = s.length();
		float[] widths = new float[length];
		textPaint.getTextWidths(s, widths);
		int start = 0, end = length;
		// result keeps the last character boundary not right of x; widths 8, 8, 8 and x 20 keep 8
		// and 16, stop at 24 and return pad + 16.
		for (int i = start; i < end; i++) {
			if (s.charAt(i) == '\t')
				crtX += tabWidth;
			else
				crtX += widths[i];
			if (crtX > x) break;
			result = pad + crtX;
		}
		return result;
	}
	
	/**Определить ближайшую к Y линию 
	 * @return Если Y находится выше первой строки, возвращается 1.
	 * @param view - представление
	 * @param y - координата
	 */
	public final int getLineAtY(View view, float y) {
		// Rows are (0, pitch] after padding: with pitch 22, y - padding 30 gives ceil(1.36) = 2;
		// the result is clamped to 1..lineCount.
		int line = (int)Math.ceil((y - view.getPaddingTop()) / (lineHeight + lineGap));
		int lineCount = getLineCount();
		if (line > lineCount) line = lineCount;
		if (line < 1) line = 1;
		return line;
	}
	
	public final CharPosition getCharPosition(View view, int offset){
		int line = getLineForOffset(offset);
		// horizontal comes first because the CharPosition constructor stores its first parameter
		// in horizontal.
		float horizontal = getColumnX(view, line, offset - getLineStartOffset(line));
		float vertical = getLineTop(view, line);
		return new CharPosition(horizontal, vertical);
	}
	
	public final int getLineForOffset(int offset){
		int lineCount = getLineCount();
		int line = lineCount;
		if (offset < getLineStartOffset(lineCount)){
			line = 0;
			int high = lineCount;
			while (high - line > 1){
				int middle = (high + line) / 2;
				if (getLineStartOffset(middle) > offset){
					high = middle;
				}
				else line = middle;
			}
			if (line < 1) line = 1;
		}
		return line;
	}
	
	public final WordBounds getWordAt(View view, int lineNumber, float targetX){
		WordBounds result = null;
		if (text == null) return result;
		String s = getLineText(lineNumber), line = s;
		int countTabs = countLeadingTabs(s);
		float
			pad = view.getPaddingLeft(),
			crtX = pad,//нарастающая сумма размеров
			wrappingWidth = targetX - view.getPaddingLeft();
		// Word iteration runs on the line without leading tabs, so the draw origin and remaining
		// width are shifted by the tab area.
		if (countTabs > 0) {
			float dx = countTabs * tabWidth;
			line = line.substring(countTabs);
			crtX += dx;
			wrappingWidth -= dx;
		}
		wordIterator.setText(line);
		int start = wrappingWidth <= 0 ? 0 : wordIterator.first();
		int end = wordIterator.next();
		// Each word segment's width is subtracted; the loop stops at the first segment with
		// non-whitespace characters that pushes the remainder below zero, i.e. the one containing
		// targetX.
		while (end != -1){
			String word = line.substring(start, end);
			float wordWidth = measureTextWidth(word);
			//если в слове нет печатных символов (например пробелов, знаков препинания), то слово пропускается
			wrappingWidth -= wordWidth;
			//если не вошли ни в одно слово
			if (wrappingWidth < 0 && word.trim().length() > 0) break;
			start = end;
			end = wordIterator.next();
		}
		// If the segments ran out end is BreakIterator.DONE (-1) and null is returned; offsets add
		// countTabs back to map into the document.
		if (end != -1 && start != end){
			result = new WordBounds();
			result.left = crtX + measureTextWidth(line.substring(0, start));
			result.right = result.left + measureTextWidth(line.substring(start, end));
			int startOffset = getLineStartOffset(lineNumber);
			result.startOffset = startOffset + countTabs + start;
			result.endOffset = startOffset + countTabs + end;
		}

		return result;
	}
	
	/**
	 * Tabs count a fixed tabWidth; the text between them is measured per segment, matching how
	 * drawTabbedText places it.
	 */
	protected final float measureTextWidth(String s){
		int prev = 0;
		float result = 0;
		int a = s.indexOf('\t');
		while (a != -1){
			String part = s.substring(prev, a);
			result += textPaint.measureText(part);
			result += tabWidth;
			prev = a + 1;
			a = s.indexOf('\t', prev);
		}
		if (prev == 0)
			result = textPaint.measureText(s);
		else
			result += textPaint.measureText(s.substring(prev));
		return result;
	}
	
	public boolean useFixedWidth() {
		return false;
	}
	/**
	 * Line numbers are 1-based, as getLineTop and getLineAtY assume.
	 */
	public abstract String getLineText(int lineNumber);
	public abstract int getLineStartOffset(int lineNumber);
}
