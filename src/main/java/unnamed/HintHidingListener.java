package unnamed;

import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class HintHidingListener extends ViewPropertyAnimatorListenerAdapter {

    final TextInputLayout layout;

    public HintHidingListener(TextInputLayout layout) {
        this.layout = layout;
    }

    /**
     * INVISIBLE keeps the view's layout space, unlike GONE; then layout and true are passed to
     * TextInputLayout.updateLabelState.
     */
    @Override
    public void onAnimationEnd(View view) {
        view.setVisibility(View.INVISIBLE);
        TextInputLayout.updateLabelState(layout, true);
    }
}
