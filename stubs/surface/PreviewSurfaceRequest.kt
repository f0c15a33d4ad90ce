// Stand-in for CameraX's surface request as a preview gets it (androidx.camera.core.SurfaceRequest;
// CameraX, served only from Google's repository): its size, the completer told once it is handled,
// and the call saying no surface will come.
package surface

import android.util.Size
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

class PreviewSurfaceRequest(@JvmField val resolution: Size, @JvmField val completer: Completer<Any?>) {
    @Volatile
    var cancelled: Boolean = false
        private set

    /** Says that this request will get no surface; it counts as cancelled. */
    fun willNotProvideSurface(): Boolean {
        if (cancelled) return false
        cancelled = true
        return true
    }
}
