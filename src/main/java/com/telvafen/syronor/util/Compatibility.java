package com.telvafen.syronor.util;

import android.os.Build;

/**
 * Android version checks for code that calls platform members newer than the oldest supported
 * release.
 */
public final class Compatibility {
    private Compatibility() {
    }

    /** Whether the device runs the given API level or a newer one. */
    public static boolean isCompatible(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
