// Stand-in for CameraX's OpenGL renderer (androidx.camera.core.processing.OpenGlRenderer; CameraX,
// served only from Google's repository): the input surface requests it draws from.
package capture

import surface.InputSurfaceRequest

class SurfaceRenderer {
    private val inputs = ArrayList<InputSurfaceRequest>()

    /** Takes [request]'s surface as an input; a released renderer refuses it. */
    fun attachInput(request: InputSurfaceRequest) {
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
