// Stand-in for com.google.android.material.internal.ThemeEnforcement (Material components, served
// only from Google's repository): checkCompatibleTheme and checkTextAppearance check the theme
// (nothing to check without Material themes here).
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;

public final class ThemeEnforcement {
    private ThemeEnforcement() {
    }

    public static void checkCompatibleTheme(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    public static void checkTextAppearance(Context context, AttributeSet attrs, int[] attrsArray, int defStyleAttr,
            int defStyleRes, int... textAppearanceResIndices) {
    }
}
