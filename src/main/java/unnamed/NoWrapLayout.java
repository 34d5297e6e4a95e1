/*
 * Layout in which each text line is one display row, with no wrapping. measureContent sizes the
 * content as the widest measured line plus two tab widths by the line pitch times the line count
 * plus vertical padding, and drawLineNumbers draws right-aligned 1-based numbers for the visible
 * range. Line text, starts and count come straight from the SpanText.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import java.text.MessageFormat;

/**Отображение номеров строк текста
 */
public class NoWrapLayout extends LineLayout {
	
	/**Измерить требуемые габаритные размеры контента
	 * В эти размеры должны войти и отступы
	 * @param minWidth минимальная ширина
	 * @param minHeight минимальная высота
	 */
	@Override
	public Point measureContent(View container, int minWidth, int minHeight) {
		int maxWidth = 0;
		int preferredHeight = 0;
		if (text != null) {
			OutOfMemoryError error = null;
			float maxLineWidth = 0, lineWidth;
			// Each positive value from getLineSizes is passed to measureLineWidth; others count as
			// width 0.
			int[] lines = text.getLineSizes();
			for (int line: lines)
				try {
					lineWidth = line > 0 ? measureLineWidth(line) : 0;
					if (lineWidth > maxLineWidth) maxLineWidth = lineWidth;
				} catch (Throwable ex) {
					// A failure is logged and measuring continues; for OutOfMemoryError a GC is
					// requested and the last such error is shown once after the loop.
					if (ex instanceof OutOfMemoryError){
						System.gc();
						error = (OutOfMemoryError) ex;
					}
					Logger.logException(ex);
				}
			//докинуть пару табов сверху
			maxWidth = (int)Math.ceil(maxLineWidth + tabWidth * 2);
			// E.g. padding 8 + 8, pitch 22 and 100 lines gives 2216.
			preferredHeight = (int)Math.ceil(container.getPaddingTop() +
					container.getPaddingBottom() +
					(lineHeight + lineGap) * text.getLineCount());
			if (error != null)
				FileUtils.showError(container.getContext(), R.string.operation_failed, error, true);
		}
		return new Point(Math.max(minWidth, maxWidth), Math.max(minHeight, preferredHeight));
	}

	/**Отрендерить номера линий, 1-based!
	 */
	@Override
	public void drawLineNumbers(View view, Canvas canvas){
		int firstLine = getFirstLine();
		int lastLine = getLastLine();
		float y = view.getPaddingTop() - gutterPaint.ascent() + (firstLine - 1) * (lineHeight + lineGap);
		float x = view.getPaddingLeft();
		int lineCount = getLineCount();
		int gutterWidthInChars = getLineNumberWidth();
		for (int i = firstLine; i <= lastLine && i <= lineCount; i++) {
			int lineWidthInChars = Math.round(gutterPaint.measureText(String.valueOf(i)));
			// Right-aligns the number: with a gutter of 30 px and "7" 10 px wide it is drawn 20 px
			// in.
			int dx = gutterWidthInChars - lineWidthInChars;
			if (dx < 0) dx = 0;
			canvas.drawText(String.valueOf(i), dx + x, y, gutterPaint);
			y += lineHeight + lineGap;
		}
		if (Logger.debugEnabled) Logger.info(MessageFormat.format(
				"Gutter onDraw from line {0} to {1}", 
				firstLine, lastLine));
	}

	private float measureLineWidth(int lineNumber) {
		String line = text.getLineText(lineNumber);
		if (line.length() > 10000)
			line = line.substring(0, 10000);
		return measureTextWidth(line);
	}
	
	public int getLineStartOffset(int lineNumber){
		return text.getLineStart(lineNumber);
	}
	
	public String getLineText(int line){
		return text.getLineText(line);
	}
	
	public int getLineCount(){
		// With no text one line is reported, so the view still lays out a single row.
		return text != null ? text.getLineCount() : 1;
	}
	
	@Override
	public float getGutterWidth(View view) {
		// One tab width by default, eight when FileUtils.isSamsung() holds and the action bar
		// height is 32.
		float result = super.getGutterWidth(view);
		if (FileUtils.isSamsung() && FileUtils.getActionBarHeight(
				view.getResources().getConfiguration()) == 32) {
			result = 8 * getTabWidth();
		}
		return result;
	}

	@Override
	protected boolean isContinuationLine(int lineNumber) {
		return false;
	}
	
}
