// Stand-in for CameraX's OpenGL renderer state (androidx.camera.core.processing.OpenGlRenderer,
// AndroidX, served only from Google's repository): whether GL is set up, its thread, the texture ids
// camera and video frames go to, and the output surfaces registered on it.
// Only the calls the code makes are here.
package app.gl

open class GlOutputConfig {
    @Volatile
    var initialized: Boolean = false
    var glThread: Thread? = null
    var textureId: Int = 0
    var cameraTextureId: Int = 0
    var videoTextureId: Int = 0
    val outputSurfaces = ArrayList<Any?>()

    /** Registers [surface] (an output surface) to be drawn into. */
    fun addSurface(surface: Any?) {
        outputSurfaces.add(surface)
    }
}

