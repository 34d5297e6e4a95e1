// Stand-in for the support library's android.support.v4.content.ContextCompat, on the platform
// Context.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    /**
     * Context.getDrawable needs API 21; the library also works on older versions.
     */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
