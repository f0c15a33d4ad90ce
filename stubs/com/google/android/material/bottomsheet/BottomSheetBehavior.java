// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (Material components,
// served only from Google's repository): the sheet's inset settings under the short names the
// sheet's insets listener reads and writes: i0 pads the bottom, j0/k0 pad left/right, m0/n0/o0
// take the left/right/top margins; p0 the bottom inset, q0 the top inset, g0 the gesture inset;
// M() refreshes the peek height from them.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
    public boolean i0;
    public boolean j0;
    public boolean k0;
    public boolean m0;
    public boolean n0;
    public boolean o0;
    public int p0;
    public int q0;
    public int g0;
    public int peekHeight;
    public int peekHeightMin;

    public BottomSheetBehavior() {
    }

    /** Recomputes the peek height: the set minimum plus the bottom inset and the gesture inset. */
    public void M() {
        peekHeight = peekHeightMin + p0 + g0;
    }
}
