package android.support.v4.view;

import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Stands in for the support library's AccessibilityDelegateCompat: a platform accessibility
 * delegate (set with View.setAccessibilityDelegate) whose calls come to the support-style methods.
 */
public class AccessibilityDelegateCompat extends View.AccessibilityDelegate {

    // onInitializeAccessibilityEvent
    public void a(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
    }

    // onPopulateAccessibilityEvent
    public void b(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info.info);
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        a(host, event);
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        b(host, event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        onInitializeAccessibilityNodeInfo(host, new AccessibilityNodeInfoCompat(info));
    }
}
