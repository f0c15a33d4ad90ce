// Stand-in for appcompat's internal popup dismiss listener (androidx.appcompat, not served here)
// under the short name the code uses: kind 1 tells the popup helper [owner] that its popup closed
// by calling the helper's onDismiss().
package androidx.appcompat.widget;

import android.widget.PopupWindow;

public final class D0_2 implements PopupWindow.OnDismissListener {
    private final int kind;
    private final Object owner;

    public D0_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (kind != 1) {
            throw new IllegalStateException("Unknown dismiss listener kind " + kind);
        }
        try {
            owner.getClass().getMethod("onDismiss").invoke(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The owner has no onDismiss()", e);
        }
    }
}
