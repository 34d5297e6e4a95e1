// Stand-in for appcompat's android.support.v7.widget.TintTypedArray: the platform TypedArray of
// Context.obtainStyledAttributes.
package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Drawables come straight from the platform TypedArray, not through appcompat's own drawable
 * loader.
 */
public class TintTypedArray {

    private final TypedArray array;

    private TintTypedArray(TypedArray array) {
        this.array = array;
    }

    public static TintTypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new TintTypedArray(context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public Drawable getDrawable(int index) {
        return array.getDrawable(index);
    }

    public void recycle() {
        array.recycle();
    }
}
