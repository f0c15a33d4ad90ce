// Stand-in for CameraX's surface request result (androidx.camera.core.SurfaceRequest.Result,
// AndroidX camera, not served here), under the short name the code uses: a result code (0 when
// the surface was used, 1 when the request was cancelled) and the surface it is about.
package y;

import android.view.Surface;

public final class i {

    public final int a;

    public final Surface b;

    public i(int code, Surface surface) {
        this.a = code;
        this.b = surface;
    }
}
