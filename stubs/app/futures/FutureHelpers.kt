// Stand-in for CameraX's future helpers (androidx.camera.core.impl.utils.futures.Futures; CameraX,
// served only from Google's repository): the completed-future call, done with Guava's futures.
package app.futures

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

object FutureHelpers {
    /** A future already holding [value]. */
    @JvmStatic
    fun immediateFuture(value: Any?): ListenableFuture<Any?> = Futures.immediateFuture(value)
}
