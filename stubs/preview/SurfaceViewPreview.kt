// Stand-in for CameraX view's SurfaceView preview (androidx.camera.view.SurfaceViewImplementation;
// AndroidX camera view, served only from Google's repository): the view and the holder callback
// that matches surface requests with the surface.
package preview

import android.util.Size
import android.view.SurfaceView
import app.dispatch.SurfaceReleaseListener
import surface.PreviewSurfaceRequest

class SurfaceViewPreview(@JvmField val surfaceView: SurfaceView) {
    @JvmField
    val surfaceCallback = SurfaceCallback(this)

    /** Holds the pending request and the surface's size until both fit. */
    class SurfaceCallback(@JvmField val owner: SurfaceViewPreview) {
        @JvmField
        var currentRequest: PreviewSurfaceRequest? = null

        @JvmField
        var surfaceListener: SurfaceReleaseListener? = null

        @JvmField
        var currentSize: Size? = null

        @JvmField
        var surfaceSize: Size? = null

        @JvmField
        var ignoreNextRequest: Boolean = false

        @JvmField
        var surfaceConfirmed: Boolean = false

        /** Tells a pending request that it will get no surface and drops it. */
        fun cancelPrevious() {
            val request = currentRequest ?: return
            request.willNotProvideSurface()
            currentRequest = null
        }

        /** Completes the pending request when the surface has the requested size. */
        fun tryToComplete(): Boolean {
            val request = currentRequest ?: return false
            val size = currentSize ?: return false
            if (surfaceConfirmed || size != surfaceSize) return false
            surfaceConfirmed = true
            request.completer.set(null)
            return true
        }
    }
}
