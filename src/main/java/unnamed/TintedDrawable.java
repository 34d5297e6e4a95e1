/*
 * Wraps one drawable in a single-layer LayerDrawable and tints it with SRC_ATOP, so the color
 * covers only the drawable's own pixels. The tint switches between the two colors as the view
 * state changes.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Draws a drawable in one color, and in another while it is pressed or focused.
 */
public class TintedDrawable extends LayerDrawable {

    private final int color;
    private final int pressedColor;

    public TintedDrawable(Drawable drawable, int color, int pressedColor) {
        super(new Drawable[] {drawable});
        this.color = color;
        this.pressedColor = pressedColor;
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean isStateful() {
        // Reporting itself as stateful makes the framework pass state changes to onStateChange.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean pressed = false;
        for (int s : state) {
            // Focused counts the same as pressed, so both states show pressedColor.
            if (s == android.R.attr.state_pressed || s == android.R.attr.state_focused) {
                pressed = true;
            }
        }
        setColorFilter(pressed ? pressedColor : color, PorterDuff.Mode.SRC_ATOP);
        // Returns true on every change, which asks for a redraw even when the color stays the
        // same.
        return true;
    }
}
