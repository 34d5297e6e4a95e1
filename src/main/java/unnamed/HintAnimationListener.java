package unnamed;

import android.support.design.widget.TextInputLayout;

/**
 * Forwards each change event's value to the wrapped input layout.
 */
public class HintAnimationListener implements ChangeListener {
	final TextInputLayout layout;
	
	public HintAnimationListener(TextInputLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void onAnimationUpdate(ChangeEvent event) {
		TextInputLayout.b(layout).b(event.getValue());
	}
}
