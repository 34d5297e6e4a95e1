package android.support.v4.view;

import android.view.View;

/**
 * Stands in for the support library's ViewPropertyAnimatorListenerAdapter: told when a view's
 * animation starts and ends; does nothing by default.
 */
public abstract class ViewPropertyAnimatorListenerAdapter {

    /**
     * There is no onAnimationCancel here, unlike the library.
     */
    public void onAnimationStart(View view) {
    }

    public void onAnimationEnd(View view) {
    }
}
