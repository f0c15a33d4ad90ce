package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * Stand-in for AppCompat's theme helpers (androidx.appcompat.widget.ThemeUtils, AndroidX, not
 * served here) under the short name the code uses: the state sets its tint lists are built from
 * and the theme colors read from attributes.
 */
public final class M0_2 {
    /** Disabled. */
    public static final int[] b = {-android.R.attr.state_enabled};
    /** Focused. */
    public static final int[] c = {android.R.attr.state_focused};
    /** Pressed. */
    public static final int[] d = {android.R.attr.state_pressed};
    /** Checked. */
    public static final int[] e = {android.R.attr.state_checked};
    /** Any other state. */
    public static final int[] f = new int[0];

    private M0_2() {
    }

    /** The theme color of [attr] as it shows disabled (with the theme's disabledAlpha). */
    public static int b(Context context, int attr) {
        ColorStateList list = d(context, attr);
        if (list != null && list.isStateful()) {
            return list.getColorForState(b, list.getDefaultColor());
        }
        TypedValue value = new TypedValue();
        float alpha = 0.5f;
        if (context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true)) {
            alpha = value.getFloat();
        }
        int color = c(context, attr);
        int a = Math.round(android.graphics.Color.alpha(color) * alpha);
        return (color & 0x00FFFFFF) | (a << 24);
    }

    /** The theme color of [attr], 0 when the theme has none. */
    public static int c(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(null, new int[] {attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    /** The theme color list of [attr], null when the theme has none. */
    public static ColorStateList d(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(null, new int[] {attr});
        try {
            return array.hasValue(0) ? array.getColorStateList(0) : null;
        } finally {
            array.recycle();
        }
    }
}
