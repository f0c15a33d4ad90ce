// Stand-in for the platform API helpers the code reaches under androidx.appcompat.widget.e0_2 (its
// short name for a class of per-API-level static calls; AndroidX, not served here): d makes a new
// SurfaceControl transaction.
package androidx.appcompat.widget;

import android.view.SurfaceControl;

public final class e0_2 {
    private e0_2() {
    }

    public static SurfaceControl.Transaction d() {
        return new SurfaceControl.Transaction();
    }
}
