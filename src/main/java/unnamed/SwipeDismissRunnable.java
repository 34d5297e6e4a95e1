/*
 * Drives a settling swipe animation one frame at a time. While the behavior's drag helper still
 * reports motion, it reposts itself on the view's next animation frame. Once settling ends, it
 * calls the dismiss listener, but only if dismissAfter is set and a listener exists.
 */
package unnamed;

import android.support.design.widget.SwipeDismissBehavior;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class SwipeDismissRunnable implements Runnable {
    final SwipeDismissBehavior behavior;
    private final View view;
    private final boolean dismissAfter;

    SwipeDismissRunnable(SwipeDismissBehavior behavior, View view, boolean dismissAfter) {
        this.behavior = behavior;
        this.view = view;
        this.dismissAfter = dismissAfter;
    }

    @Override
    public void run() {
        if (SwipeDismissBehavior.getDragHelper(this.behavior) != null && SwipeDismissBehavior.getDragHelper(this.behavior).continueSettling(true)) {
            ViewCompat.postOnAnimation(this.view, this);
        } else if (this.dismissAfter && SwipeDismissBehavior.getListener(this.behavior) != null) {
            SwipeDismissBehavior.getListener(this.behavior).onDismiss(this.view);
        }
    }
}
