package unnamed;

import android.support.design.widget.TextInputLayout;
import android.support.design.widget.ValueAnimatorCompat;

/**
 * Forwards each change event's value to the wrapped input layout.
 */
public class InputLayoutWatcher implements ValueAnimatorCompat.AnimatorUpdateListener {
	final TextInputLayout layout;
	
	public InputLayoutWatcher(TextInputLayout alayout) {
		layout=alayout;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimatorCompat event) {
		TextInputLayout.getHint(layout).setExpansionFraction(event.getAnimatedFloatValue());
	}
}
