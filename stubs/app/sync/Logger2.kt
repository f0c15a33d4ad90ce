// Stand-in for CameraX's logger (androidx.camera.core.Logger, AndroidX, served only from Google's
// repository) under the name the code gives it: writes to android.util.Log.
// Only the calls the code makes are here.
package app.sync

import android.util.Log

object Logger2 {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
