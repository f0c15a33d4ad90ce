package surfaces

import android.graphics.SurfaceTexture
import android.view.Surface
import com.google.common.util.concurrent.FutureCallback

/**
 * Stand-in for CameraX's surface release callback (the metering session's lambda, not served
 * here): once the deferred surface ends, either way, the surface and its texture are released.
 * [detachFirst] detaches the texture from its GL context first; [kind] is the callers' tag.
 */
class SurfaceReleaser(
    private val surface: Surface,
    private val texture: SurfaceTexture,
    private val detachFirst: Boolean,
    private val kind: Int
) : FutureCallback<Any?> {
    override fun onSuccess(result: Any?) = release()

    override fun onFailure(t: Throwable) = release()

    private fun release() {
        if (detachFirst) {
            texture.detachFromGLContext()
        }
        surface.release()
        texture.release()
    }
}
