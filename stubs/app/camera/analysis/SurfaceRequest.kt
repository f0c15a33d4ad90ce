// Stand-ins for CameraX's surface request (androidx.camera.core.SurfaceRequest and its result,
// AndroidX, served only from Google's repository) under the names the code gives them, as the
// processors in the code use it. Only the calls the code makes are here.
package app.camera.analysis

import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor

open class SurfaceRequest(val resolution: Size, val fromCamera: Boolean = false) {
    private var transformListener: Any? = null

    /** Sets the listener told through [executor] of transformation changes. */
    fun setListener(executor: Executor?, listener: Any?) {
        transformListener = listener
    }

    /** Answers the request with [surface]; [onResult] is told through [executor] when it is done with. */
    open fun provideSurface(surface: Surface, executor: Executor?, onResult: java.util.function.Consumer<Any?>) {
    }
}

/** The result handed back for a surface provider's request. */
class SurfaceRequestResult(val provider: Any?)
