// Stand-in for CameraX's media helpers (androidx.camera.core.internal.utils and the camera log tag;
// AndroidX, served only from Google's repository) under the name the code gives them.
// Only the calls the code makes are here.
package chat.ui

object MediaConstants {
    const val TAG = "CameraX"

    /** [value] divided by [divisor], rounded up. */
    @JvmStatic
    fun ceilDivide(value: Int, divisor: Int): Int = (value + divisor - 1) / divisor
}
