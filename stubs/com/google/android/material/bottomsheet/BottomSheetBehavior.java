// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (Material components,
// served only from Google's repository): the sheet's inset settings that the sheet's insets listener
// reads and writes (which sides take the system window insets as padding or margin; the bottom, top
// and gesture insets), and updatePeekHeight(), which refreshes the peek height from them (the
// library's takes an animate flag, false on this path).
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;
    public int insetBottom;
    public int insetTop;
    public int gestureInsetBottom;
    public int peekHeight;
    public int peekHeightMin;

    public BottomSheetBehavior() {
    }

    /** Recomputes the peek height: the set minimum plus the bottom inset and the gesture inset. */
    public void updatePeekHeight() {
        peekHeight = peekHeightMin + insetBottom + gestureInsetBottom;
    }
}
