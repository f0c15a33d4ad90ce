package app.timezone

import java.time.ZoneOffset

/**
 * An offset from the UTC zone, backed by a [ZoneOffset].
 */
class UtcOffset(val zoneOffset: ZoneOffset) {
    companion object {
        val ZERO = UtcOffset(ZoneOffset.UTC)
    }
    /**
     * Equal when the wrapped offsets match, so ZERO equals any instance wrapping ZoneOffset.UTC.
     */
    override fun equals(other: Any?): Boolean =
        other is UtcOffset && this.zoneOffset == other.zoneOffset
    override fun hashCode(): Int = zoneOffset.hashCode()
    override fun toString(): String = zoneOffset.toString()
}
