/*
 * A view that hands both sizing and drawing to the inherited renderer field, and behaves as a
 * plain view while that field is null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;

/**
 * The text layer: lays out and draws the visible lines through the renderer.
 */
public class ContentView extends BaseEditorView {

    public ContentView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer != null) {
            renderer.drawLines(this, canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (renderer != null) {
            // The renderer's size replaces the framework default, so the view may report more or
            // less than the offered width and height.
            Point size = renderer.measureContent(this, width, height);
            setMeasuredDimension(size.x, size.y);
        } else {
            // Without a renderer the view takes the default size from its measure specs.
            setMeasuredDimension(width, height);
        }
    }
}
