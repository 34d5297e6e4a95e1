package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Base for editor views; it holds the renderer and text and redraws itself when the text changes.
 */
public abstract class BaseEditorView extends View implements ContentListener {


    /** Render algorithm that helps to layout and render the text in the UI */
    protected LineLayout renderer;

    /** The text being edited in this instance */
    protected SpanText text;

    public BaseEditorView(Context context) {
        super(context);
    }

    /**
     * The first line the renderer draws; getRenderHeight gives the last one.
     */
    public final int getLineCount() {
        return renderer.getFirstLine();
    }

    public final int getRenderHeight() {
        return renderer.getLastLine();
    }

    public final void setRenderer(LineLayout renderer) {
        this.renderer = renderer;
    }

    public final LineLayout getRenderer() {
        return this.renderer;
    }


    /**
     * Counts the tab characters at the start of the string.
     *
     * @return the number of leading tab characters
     */
    protected final int getIndentLength(String str) {
        // Counts only leading tabs; spaces end the count, and an empty string gives 0.
        int i = 0, count = str.length();
        for (; i < count; i ++) {
            if (str.charAt(i)!= '\t')
                break;
        }

        return i;
    }

    public void setText(SpanText text) {
        // Removes the listener from the old text so it no longer refreshes this view.
        if (this.text!=null)
            this.text.removeContentListener(this);

        this.text = text;
        // The text must not be null here, or this call throws.
        this.text.addContentListener(this);

        refresh();
    }

    @Override
    public void refresh() {
        requestLayout();
        invalidate();
    }
}
