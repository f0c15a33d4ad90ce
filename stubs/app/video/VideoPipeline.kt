// Stand-ins for CameraX's dual-texture surface processor (androidx.camera.core.processing.DualSurfaceProcessor,
// AndroidX, served only from Google's repository) under the names the code gives it: camera and video
// frames go to two GL textures. Only the calls the code makes are here.
package app.video

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import app.gl.GlOutputConfig
import app.listeners.SurfaceProvider
import java.util.concurrent.Executor

open class VideoPipeline : SurfaceTexture.OnFrameAvailableListener {
    var renderConfig: Executor? = null
    val videoConfig = GlOutputConfig()
    val surfaces = LinkedHashMap<SurfaceProvider, Any?>()
    var frameCount: Int = 0
    var cameraTexture: SurfaceTexture? = null
    var videoTexture: SurfaceTexture? = null
    var onFrameAvailable: Handler? = null

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
    }
}

/** Releases a request's texture and surface once the request no longer uses them. */
class TextureFrameListener(
    val pipeline: VideoPipeline,
    val texture: SurfaceTexture,
    val surface: Surface
) : java.util.function.Consumer<Any?> {
    override fun accept(result: Any?) {
        pipeline.frameCount--
        texture.setOnFrameAvailableListener(null)
        texture.release()
        surface.release()
    }
}
