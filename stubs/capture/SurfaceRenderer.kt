// Stand-in for CameraX's OpenGL renderer (androidx.camera.core.processing.OpenGlRenderer; CameraX,
// served only from Google's repository): the input surface requests it draws from.
package capture

import androidx.camera.core.SurfaceRequest

class SurfaceRenderer {
    private val inputs = ArrayList<SurfaceRequest>()

    /** Takes [request]'s surface as an input; a released renderer refuses it. */
    fun attachInput(request: SurfaceRequest) {
        check(!released) { "Renderer is released" }
        inputs.add(request)
    }

    var released: Boolean = false
        private set

    fun release() {
        released = true
        inputs.clear()
    }
}
