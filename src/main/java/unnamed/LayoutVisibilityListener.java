package unnamed;

import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

/**
 * Listener that shows views; the stored layout is not used by onAnimationStart.
 */
public class LayoutVisibilityListener extends ViewPropertyAnimatorListenerAdapter {
	final TextInputLayout layout;

	public LayoutVisibilityListener(TextInputLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(View view) {
		view.setVisibility(View.VISIBLE);
	}
}
