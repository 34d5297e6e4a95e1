/*
 * Animation that reshapes a TickView according to its progress t. Nothing changes up to 0.54; each
 * later phase sets the flipped flag and both bar lengths from t, then redraws the view.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.draravel.edit.view.TickView;

public class TickAnimation extends Animation {
    final TickView tickView;
    public TickAnimation(TickView tickView) {
        super();
        this.tickView=tickView;
    }
    @Override
    protected void applyTransformation(float t, Transformation transformation) {
        super.applyTransformation(t, transformation);
        // From 0.54 to 0.70 the flipped first bar grows from 0 to the bar offset; after 0.65 the
        // second bar starts growing toward the extent.
        if (.54 < t && .70 >= t) {
            TickView.setFlipped(tickView, true);
            TickView.setFirstBarLength(tickView, TickView.getBarOffset(tickView) * ((t - .54f) / .16f));
            if (.65 < t) {
                TickView.setSecondBarLength(tickView, TickView.getExtent(tickView) * ((t - .65f) / .19f));
            }
            tickView.invalidate();
        } else if (.70 < t && .84 >= t) {
            TickView.setFlipped(tickView, false);
            // The first bar shrinks back toward 0 but is clamped at the gap, while the second
            // keeps its ramp and reaches the full extent at 0.84.
            TickView.setFirstBarLength(tickView, TickView.getBarOffset(tickView) * (1 - (t - .70f) / .14f));
            TickView.setFirstBarLength(tickView, TickView.getFirstBarLength(tickView) < TickView.getGap(tickView) ? TickView.getGap(tickView) : TickView.getFirstBarLength(tickView));
            TickView.setSecondBarLength(tickView, TickView.getExtent(tickView) * ((t - .65f) / .19f));
            tickView.invalidate();
        } else if (.84 < t && 1.0f >= t) {
            TickView.setFlipped(tickView, false);
            // In the last phase the first bar goes from the gap to the minimum bar length, and the
            // second from the extent down to the center offset.
            TickView.setFirstBarLength(tickView, TickView.getGap(tickView) + (TickView.getMinBarLength(tickView) - TickView.getGap(tickView)) * ((t - .84f) / .16f));
            TickView.setSecondBarLength(tickView, TickView.getCenterOffset(tickView) + (TickView.getExtent(tickView) - TickView.getCenterOffset(tickView)) * (1 - (t - .84f) / .16f));
            tickView.invalidate();
        }
    }
}
