package androidx.appcompat.widget;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Stand-in for AppCompat's tint filter helper (androidx.appcompat.widget.AppCompatDrawableManager,
 * AndroidX, not served here) under the short name the code uses: the default tint mode and the
 * color filter for a tint.
 */
public final class t_2 {
    /** The default tint mode. */
    public static final PorterDuff.Mode b = PorterDuff.Mode.SRC_IN;

    private t_2() {
    }

    /** The filter that tints with [color] in [mode]. */
    public static PorterDuffColorFilter c(int color, PorterDuff.Mode mode) {
        return new PorterDuffColorFilter(color, mode);
    }
}
