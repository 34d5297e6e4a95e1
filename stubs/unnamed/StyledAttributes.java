// Stand-in for appcompat's android.support.v7.widget.TintTypedArray: the platform TypedArray of
// Context.obtainStyledAttributes.
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class StyledAttributes {

    private final TypedArray array;

    private StyledAttributes(TypedArray array) {
        this.array = array;
    }

    public static StyledAttributes obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new StyledAttributes(context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public Drawable getDrawable(int index) {
        return array.getDrawable(index);
    }

    public void recycle() {
        array.recycle();
    }
}
