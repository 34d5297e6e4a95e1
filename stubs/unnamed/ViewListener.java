package unnamed;

import android.view.View;

/**
 * Stands in for the support library's ViewPropertyAnimatorListenerAdapter under the names the
 * copied text input listeners use: told when a view's animation starts (makeVisible) and ends
 * (onEnd); does nothing by default.
 */
public abstract class ViewListener {

    public void makeVisible(View view) {
    }

    public void onEnd(View view) {
    }
}
