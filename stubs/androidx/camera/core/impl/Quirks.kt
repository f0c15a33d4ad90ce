package androidx.camera.core.impl

/**
 * Stand-in for androidx.camera.core.impl.Quirks (CameraX's quirk list, served only from Google's
 * repository): the device or camera quirks found, looked up by class.
 */
class Quirks(private val quirks: List<Any>) {
    /** The quirk of [type], or null when the list holds none. */
    fun <T> get(type: Class<T>): T? = quirks.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
}
