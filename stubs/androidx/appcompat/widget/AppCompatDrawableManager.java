package androidx.appcompat.widget;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Stand-in for AppCompat's tint filter helper (androidx.appcompat.widget.AppCompatDrawableManager,
 * AndroidX, not served here): the default tint mode and the color filter for a tint.
 */
public final class AppCompatDrawableManager {
    /** The default tint mode. */
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;

    private AppCompatDrawableManager() {
    }

    /** The filter that tints with [color] in [mode]. */
    public static PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        return new PorterDuffColorFilter(color, mode);
    }
}
