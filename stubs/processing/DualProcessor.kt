// Stand-in for CameraX's dual surface processor (androidx.camera.core.processing.concurrent.Dual
// SurfaceProcessor; CameraX, served only from Google's repository): its renderer and whether it is
// released.
package processing

import capture.SurfaceRenderer

class DualProcessor {
    @JvmField
    val renderer = SurfaceRenderer()

    @Volatile
    @JvmField
    var released: Boolean = false
}
