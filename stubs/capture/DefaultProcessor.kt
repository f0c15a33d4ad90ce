// Stand-in for CameraX's default surface processor (androidx.camera.core.processing.DefaultSurface
// Processor; CameraX, served only from Google's repository): its renderer and whether it is released.
package capture

class DefaultProcessor {
    @JvmField
    val renderer = SurfaceRenderer()

    @Volatile
    @JvmField
    var isReleased: Boolean = false
}
