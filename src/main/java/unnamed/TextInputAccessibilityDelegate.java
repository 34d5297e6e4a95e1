package unnamed;

import android.support.design.widget.TextInputLayout;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Accessibility delegate that reports the class name, text and error of a
 * {@link android.support.design.widget.TextInputLayout}.
 */
public class TextInputAccessibilityDelegate extends AccessibilityDelegateCompat {

	final TextInputLayout layout;

	private TextInputAccessibilityDelegate(TextInputLayout layout) {
		this.layout = layout;
	}

	public TextInputAccessibilityDelegate(TextInputLayout layout, AccessMarker marker) {
		this(layout);
	}

	@Override
	public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(host, event);
		// The event carries the layout's simple class name, replacing whatever the super call set.
		event.setClassName(TextInputLayout.class.getSimpleName());
	}

	@Override
	public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
		super.onPopulateAccessibilityEvent(host, event);

		// Text that is empty or null is not added to the event.
		final CharSequence text = TextInputLayout.getHint(layout).getText();
		if (!TextUtils.isEmpty(text)) {
			event.getText().add(text);
		}
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
		super.onInitializeAccessibilityNodeInfo(host, info);

		info.setClassName(TextInputLayout.class.getSimpleName());

		// As in onPopulateAccessibilityEvent, the text is passed on only when non-empty.
		final CharSequence text = TextInputLayout.getHint(layout).getText();
		if (!TextUtils.isEmpty(text)) {
			info.setText(text);
		}

		if (TextInputLayout.getEditText(layout) != null) {
			info.setLabelFor(TextInputLayout.getEditText(layout));
		}

		// error stays null when getErrorView(layout) is null. TextUtils.isEmpty treats null as empty, so no
		// error is reported then.
		CharSequence error = null;
		if (TextInputLayout.getErrorView(layout) != null) {
			error = TextInputLayout.getErrorView(layout).getText();
		}

		if (!TextUtils.isEmpty(error)) {
			info.setContentInvalid(true);
			info.setError(error);
		}
	}

}
