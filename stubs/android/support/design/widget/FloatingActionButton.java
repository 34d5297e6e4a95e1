package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Stands in for the design library's FloatingActionButton: a round, raised button of the theme's
 * accent colour, at least 56 dp across, with its image in the middle.
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads only the theme accent; unlike the library, layout attributes such as
        // backgroundTint and fabSize are ignored.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(a.getColor(0, 0));
        a.recycle();
        setBackground(circle);
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(56 * density));
        setMinimumHeight(Math.round(56 * density));
        setScaleType(ScaleType.CENTER);
        setElevation(6 * density);
    }
}
