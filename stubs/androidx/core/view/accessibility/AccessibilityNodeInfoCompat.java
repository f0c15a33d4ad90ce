// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat (AndroidX core, served
// only from Google's repository): wraps a framework AccessibilityNodeInfo. Only the wrapping and
// unwrapping that node providers use.
package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityNodeInfoCompat {
    private final AccessibilityNodeInfo info;

    private AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public static AccessibilityNodeInfoCompat wrap(AccessibilityNodeInfo info) {
        return new AccessibilityNodeInfoCompat(info);
    }

    public AccessibilityNodeInfo unwrap() {
        return info;
    }
}
