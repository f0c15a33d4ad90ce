/*
 * Builds TimeZone2 values from zone id strings or ZoneIds. An offset, or a region whose rules
 * never change, becomes a FixedOffsetTimeZone; any other zone becomes a plain TimeZone2. The
 * serializer accessor hands back the shared TimeZoneSerializer.
 */
package app.timezone

import app.serial.datetime.TimeZoneSerializer
import java.time.DateTimeException
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.datetime.IllegalTimeZoneException
import kotlinx.serialization.KSerializer

fun TimeZone2.Companion.of(zoneId: String): TimeZone2 {
    return try {
        fromZoneId(ZoneId.of(zoneId))
    } catch (e: Exception) {
        // Only java.time parse and lookup failures are wrapped as IllegalTimeZoneException; any
        // other exception propagates unchanged.
        if (e is DateTimeException) {
            throw IllegalTimeZoneException(e)
        }
        throw e
    }
}
fun TimeZone2.Companion.serializer(): KSerializer<TimeZone2> = TimeZoneSerializer
fun TimeZone2.Companion.fromZoneId(id: ZoneId): TimeZone2 =
    if (id is ZoneOffset) {
        FixedOffsetTimeZone(UtcOffset(id))
    } else {
        // zones whose rules cannot be checked are treated as not fixed
        val isFixedOffset = try {
            id.rules.isFixedOffset
        } catch (e: ArrayIndexOutOfBoundsException) {
            false
        }
        if (isFixedOffset) {
            UtcOffset(id.normalized() as ZoneOffset)
            FixedOffsetTimeZone(id)
        } else {
            TimeZone2(zoneId = id)
        }
    }
