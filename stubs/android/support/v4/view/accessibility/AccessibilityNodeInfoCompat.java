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

    public void setClassName(CharSequence className) {
        info.setClassName(className);
    }

    public void setText(CharSequence text) {
        info.setText(text);
    }

    public void setLabelFor(View labeled) {
        info.setLabelFor(labeled);
    }

    public void setContentInvalid(boolean contentInvalid) {
        info.setContentInvalid(contentInvalid);
    }

    /**
     * Needs API 21 here; the library skips it on older versions.
     */
    public void setError(CharSequence error) {
        info.setError(error);
    }
}
