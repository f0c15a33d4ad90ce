/*
 * Picks the surface that capture output is written to. When CaptureOutputSurfaceOccupiedQuirk is
 * present or forceIntermediate is set, and the device runs API 29 or later, e becomes the surface
 * of a new q_2 built from the size, b becomes an ImageWriter on the caller's surface, and a
 * callback is registered on the q_2. Otherwise e is the caller's surface and c and b are null.
 */
package P;

import A1.X_2;

import androidx.camera.core.Logger;

import G0.q0_2;

import android.media.ImageWriter;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import androidx.camera.extensions.internal.compat.quirk.CaptureOutputSurfaceOccupiedQuirk;

import u3.q_2;

public final class CaptureOutputSurface {
    public final Object a = new Object();
    public boolean d;
    public long h;
    public final boolean g;
    public final boolean f;
    public final q_2 c;
    public final Surface e;
    public final ImageWriter b;

    public CaptureOutputSurface(Surface surface, Size size, boolean forceIntermediate) {
        boolean useIntermediate = false;
        d = false;
        h = -1L;
        this.g = forceIntermediate;
        if (O.a_2.a.i(CaptureOutputSurfaceOccupiedQuirk.class) != null || forceIntermediate) {
            useIntermediate = true;
        }
        // f can be true below API 29, and then c and b still stay null.
        f = useIntermediate;
        if (Build.VERSION.SDK_INT >= 29 && useIntermediate) {
            Logger.d("CaptureOutputSurface", "Enabling intermediate surface");
            q_2 reader = y.c_2.a(size.getWidth(), size.getHeight(), 35, 2);
            c = reader;
            this.e = reader.a();
            b = q0_2.e(surface);
            // directExecutor runs the callback on whichever thread the q_2 invokes it from.
            reader.z(new X_2(14, this), androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor());
            return;
        }
        this.e = surface;
        c = null;
        b = null;
    }
}
