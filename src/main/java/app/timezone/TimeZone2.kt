/*
 * A time zone is identified only by its ZoneId: equality, hash and text all delegate to that id,
 * and marking them final keeps subclasses such as FixedOffsetTimeZone from changing this.
 */
package app.timezone

import java.time.ZoneId
import java.time.ZoneOffset

open class TimeZone2 internal constructor(
    val zoneId: ZoneId
) {
    companion object {
        val UTC = FixedOffsetTimeZone(UtcOffset(ZoneOffset.UTC))
    }

    final override fun equals(other: Any?): Boolean =
        this === other || (other is TimeZone2 && this.zoneId == other.zoneId)

    final override fun hashCode(): Int = zoneId.hashCode()

    final override fun toString(): String = zoneId.toString()
}
