package app.push

import app.chat2.MediaType
import app.duration.Duration2

class PushFile(
    val type: MediaType,
    val size: Long,
    val previewUrl: String,
    val duration: Long,
) {
    /** The push names no file; the resolved label then comes from the preview URL. */
    val name: String? get() = null
    /** The file's address: the push carries only its preview URL. */
    val url: String get() = previewUrl
    /** The push carries no MIME type. */
    val mimeType: String? get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushFile) return false
        if (type != other.type) return false
        if (size != other.size) return false
        if (previewUrl != other.previewUrl) return false
        // Durations are compared with Duration2.areEqual, not plain equality of the longs.
        if (!Duration2.areEqual(duration, other.duration)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + previewUrl.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }
    override fun toString(): String {
        // Duration is printed through Duration2.format rather than as the raw long.
        return "PushFile(type=$type, size=$size, previewUrl=$previewUrl, duration=${Duration2.format(duration)})"
    }
}
