package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * Stand-in for AppCompat's theme helpers (androidx.appcompat.widget.ThemeUtils, AndroidX, not
 * served here): the state sets its tint lists are built from and the theme colors read from
 * attributes.
 */
public final class ThemeUtils {
    /** Disabled. */
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    /** Focused. */
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    /** Pressed. */
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    /** Checked. */
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /** Any other state. */
    public static final int[] EMPTY_STATE_SET = new int[0];

    private ThemeUtils() {
    }

    /** The theme color of [attr] as it shows disabled (with the theme's disabledAlpha). */
    public static int getDisabledThemeAttrColor(Context context, int attr) {
        ColorStateList list = getThemeAttrColorStateList(context, attr);
        if (list != null && list.isStateful()) {
            return list.getColorForState(DISABLED_STATE_SET, list.getDefaultColor());
        }
        TypedValue value = new TypedValue();
        float alpha = 0.5f;
        if (context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true)) {
            alpha = value.getFloat();
        }
        int color = getThemeAttrColor(context, attr);
        int a = Math.round(android.graphics.Color.alpha(color) * alpha);
        return (color & 0x00FFFFFF) | (a << 24);
    }

    /** The theme color of [attr], 0 when the theme has none. */
    public static int getThemeAttrColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(null, new int[] {attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    /** The theme color list of [attr], null when the theme has none. */
    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(null, new int[] {attr});
        try {
            return array.hasValue(0) ? array.getColorStateList(0) : null;
        } finally {
            array.recycle();
        }
    }
}
