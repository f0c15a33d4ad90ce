// Stand-in for CameraX's surface output close listener (androidx.camera.core.processing, AndroidX,
// served only from Google's repository) under the name the code gives it: when an output surface
// closes, its entry is dropped from [owner]'s surfaces. [kind] says which owner type it is.
package app.effects

import app.listeners.PreviewOutput
import app.listeners.SurfaceProvider
import app.video.VideoPipeline

class FrameCallback(val owner: Any?, val kind: Int, val provider: SurfaceProvider) : java.util.function.Consumer<Any?> {
    override fun accept(event: Any?) {
        when (kind) {
            1 -> (owner as PreviewOutput).surfaces.remove(provider)
            else -> (owner as VideoPipeline).surfaces.remove(provider)
        }
    }
}
