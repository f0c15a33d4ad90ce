package util

/**
 * Stand-in for Media3's utilities (androidx.media3.common.util.Util, not served here): the shared
 * empty byte array and milliseconds to microseconds.
 */
object MediaUtils {
    @JvmField
    val EMPTY_BYTE_ARRAY = ByteArray(0)

    /** [timeMs] in microseconds; the unset and end-of-source markers stay as they are. */
    @JvmStatic
    fun msToUs(timeMs: Long): Long =
        if (timeMs == Long.MIN_VALUE || timeMs == Long.MIN_VALUE + 1) timeMs else timeMs * 1000
}
