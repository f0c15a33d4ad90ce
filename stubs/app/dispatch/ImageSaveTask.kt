// Stand-ins for CameraX's image capture request pieces (androidx.camera.core.imagecapture, AndroidX,
// served only from Google's repository) under the names the code gives them: a request that is still
// active until aborted, its target, and the saved result's handle. Only the calls the code makes are here.
package app.dispatch

import java.util.concurrent.atomic.AtomicBoolean

open class ImageSaveTask(val target: Target) {
    val active = AtomicBoolean(true)

    fun interface Target {
        fun deliver(handle: Any?)
    }
}

open class ImageSaveResult(val handle: Any?)
