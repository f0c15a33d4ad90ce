// Stand-in for com.google.android.material.internal.ViewUtils (Material components, served only
// from Google's repository): isLayoutRtl tells whether a view lays out right to left.
package com.google.android.material.internal;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
