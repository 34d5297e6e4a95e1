package android.support.v4.view;

import android.view.View;

/**
 * Stands in for the support library's ViewCompat: the view calls it bridges, made straight on the
 * platform's View.
 */
public class ViewCompat {

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
