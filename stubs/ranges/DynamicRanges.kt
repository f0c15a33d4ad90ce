package ranges

/**
 * Stand-in for CameraX's dynamic range (androidx.camera.core.DynamicRange, not served here): the
 * encoding and bit depth a stream is set up for.
 */
data class DynamicRange(val encoding: Int, val bitDepth: Int)

object DynamicRanges {
    /** Standard dynamic range, 8 bits. */
    @JvmField
    val DEFAULT = DynamicRange(1, 8)
}
