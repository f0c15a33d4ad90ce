// Stand-ins for CameraX's surface processor pieces (androidx.camera.core.processing.DefaultSurfaceProcessor,
// SurfaceOutput and its frame listener; AndroidX, served only from Google's repository) under the
// names the code gives them. Only the calls the code makes are here.
package app.listeners

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import app.camera.analysis.SurfaceRequest
import app.gl.GlOutputConfig
import java.util.concurrent.Executor

/** An output that asks for a surface to draw processed frames into. */
open class SurfaceProvider {
    /** Creates the output surface, telling [callback] through [executor] when it is closed. */
    open fun createSurface(executor: Executor?, callback: Any?): Any? = null
}

/** A preview processor: GL state, the outputs' surfaces and the input texture's frame handler. */
open class PreviewOutput : SurfaceTexture.OnFrameAvailableListener {
    var renderConfig: Executor? = null
    val streamConfig = GlOutputConfig()
    val surfaces = LinkedHashMap<SurfaceProvider, Any?>()
    var openCount: Int = 0
    var onFrameAvailable: Handler? = null

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
    }
}

/** Releases the input texture and surface once [request]'s surface is no longer used. */
class FrameListener(
    val output: PreviewOutput,
    val request: SurfaceRequest,
    val texture: SurfaceTexture,
    val surface: Surface
) : java.util.function.Consumer<Any?> {
    override fun accept(result: Any?) {
        texture.setOnFrameAvailableListener(null)
        texture.release()
        surface.release()
    }
}
