/*
 * Forwards each frame of a ValueAnimatorCompat to the hint of the given TextInputLayout, so the
 * hint's expansion fraction follows the animator's current float value.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;
import android.support.design.widget.ValueAnimatorCompat;

public class HintAnimationListener implements ValueAnimatorCompat.AnimatorUpdateListener {
	final TextInputLayout layout;
	
	public HintAnimationListener(TextInputLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimatorCompat event) {
		TextInputLayout.getHint(layout).setExpansionFraction(event.getAnimatedFloatValue());
	}
}
