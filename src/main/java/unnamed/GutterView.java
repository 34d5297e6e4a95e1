package unnamed;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Gutter view whose content and width come from the renderer.
 */
public class GutterView extends BaseEditorView {

	/**
	 * Constructs a GutterView object.
	 * 
	 * @param context
	 *            The context.
	 */
	public GutterView(Context context) {
		super(context);

		// The gutter is drawn entirely by the renderer in onDraw on each pass.
		setDrawingCacheEnabled(false);
	}

	/**
	 * Draws the gutter through the renderer.
	 * 
	 * @param canvas
	 *            The canvas
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (renderer != null) {
			renderer.drawLineNumbers(this, canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int viewW = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int viewH = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		if (renderer != null) {
			// Width is the renderer's gutter width plus horizontal padding, e.g. 40 + 8 + 8 = 56.
			// Height follows the spec.
			setMeasuredDimension(renderer.getLineNumberWidth() + getPaddingLeft() + getPaddingRight(), viewH);
		} else {
			// set measure when the renderer is not ready yet.
			setMeasuredDimension(viewW, viewH);
		}
	}
}
