package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Stands in for the support library's ViewCompat under its obfuscated name.
 */
public class qe extends ViewCompat {

    // postOnAnimation
    public static void a(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    // getLayoutDirection
    public static int h(View view) {
        return getLayoutDirection(view);
    }

    // setAlpha
    public static void c(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
