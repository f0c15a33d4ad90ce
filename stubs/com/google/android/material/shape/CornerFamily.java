// Stand-in for com.google.android.material.shape.CornerFamily (Material Components, served only from
// Google's repository).
package com.google.android.material.shape;

public final class CornerFamily {
    public static final int ROUNDED = 0;
    public static final int CUT = 1;

    private CornerFamily() {
    }
}
