package unnamed;

import android.support.design.widget.TextInputLayout;
import android.view.View;

/**
 * Listener that shows views; the stored layout is not used by makeVisible.
 */
public class LayoutVisibilityListener extends ViewListener {
	final TextInputLayout layout;

	public LayoutVisibilityListener(TextInputLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public void makeVisible(View view) {
		view.setVisibility(View.VISIBLE);
	}
}
