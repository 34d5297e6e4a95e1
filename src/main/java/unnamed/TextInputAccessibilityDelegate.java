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
	public void a(View host, AccessibilityEvent event) {
		super.a(host, event);
		// The event carries the layout's simple class name, replacing whatever the super call set.
		event.setClassName(TextInputLayout.class.getSimpleName());
	}

	@Override
	public void b(View host, AccessibilityEvent event) {
		super.b(host, event);

		// Text that is empty or null is not added to the event.
		final CharSequence text = TextInputLayout.b(layout).i();
		if (!TextUtils.isEmpty(text)) {
			event.getText().add(text);
		}
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
		super.onInitializeAccessibilityNodeInfo(host, info);

		info.b(TextInputLayout.class.getSimpleName());

		// As in b, the text is passed on only when non-empty.
		final CharSequence text = TextInputLayout.b(layout).i();
		if (!TextUtils.isEmpty(text)) {
			info.c(text);
		}

		if (TextInputLayout.c(layout) != null) {
			info.d(TextInputLayout.c(layout));
		}

		// error stays null when d(layout) is null. TextUtils.isEmpty treats null as empty, so no
		// error is reported then.
		CharSequence error = null;
		if (TextInputLayout.d(layout) != null) {
			error = TextInputLayout.d(layout).getText();
		}

		if (!TextUtils.isEmpty(error)) {
			info.j(true);
			info.e(error);
		}
	}

}
