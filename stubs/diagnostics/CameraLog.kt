// Stand-in for CameraX's logger (androidx.camera.core.Logger; CameraX, served only from Google's
// repository), writing to the platform log.
package diagnostics

import android.util.Log

object CameraLog {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
