package android.support.v4.view.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Stands in for the support library's AccessibilityNodeInfoCompat: the platform node info under
 * the setters it is called with.
 */
public class AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo info;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }

    // setClassName
    public void b(CharSequence className) {
        info.setClassName(className);
    }

    // setText
    public void c(CharSequence text) {
        info.setText(text);
    }

    // setLabelFor
    public void d(View labeled) {
        info.setLabelFor(labeled);
    }

    // setContentInvalid
    public void j(boolean contentInvalid) {
        info.setContentInvalid(contentInvalid);
    }

    // setError
    public void e(CharSequence error) {
        info.setError(error);
    }
}
