package A

/**
 * Stand-in for CameraX's quirk list (androidx.camera.core.impl.Quirks, served only from Google's
 * repository) under the name the code gives it: the device or camera quirks found, looked up by
 * class.
 */
class QuirkSet(private val quirks: List<Any>) {
    /** The quirk of [type], or null when the list holds none. */
    fun <T> get(type: Class<T>): T? = quirks.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
}
