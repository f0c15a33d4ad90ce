// Stand-in for com.google.android.material.internal's view and theme helpers (Material components,
// served only from Google's repository), under the short name the callers use: a and b check the
// theme (nothing to check without Material themes here), f tells whether a view lays out right to
// left.
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class y_2 {
    private y_2() {
    }

    public static void a(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    public static void b(Context context, AttributeSet attrs, int[] attrsArray, int defStyleAttr,
            int defStyleRes, int... textAppearanceResIndices) {
    }

    public static boolean f(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
