package app.duration

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Turns an amount in some unit into the long form that Duration2 reads: whole milliseconds.
 */
object DurationConverter {

    @JvmStatic
    fun toDuration(value: Long, unit: DurationUnit): Long = value.toDuration(unit).inWholeMilliseconds

    @JvmStatic
    fun convert(value: Long, unit: DurationUnit): Long = toDuration(value, unit)
}
