package app.timezone

import java.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds

/**
 * A moment on the UTC time line (the code's instant type, beside TimeZone2 and UtcOffset): a call's
 * start, a message's expiry, a registration last seen. It wraps java.time's Instant; the difference
 * of two moments is a kotlin.time Duration, and the text form is ISO-8601 (what InstantSerializer
 * writes).
 */
class CallTime(val instant: java.time.Instant) : Comparable<CallTime> {

    /** The time from [other] to this moment; negative when [other] is later. */
    operator fun minus(other: CallTime): Duration =
        (instant.epochSecond - other.instant.epochSecond).seconds +
            (instant.nano - other.instant.nano).nanoseconds

    override fun compareTo(other: CallTime): Int = instant.compareTo(other.instant)

    override fun equals(other: Any?): Boolean =
        this === other || (other is CallTime && instant == other.instant)

    override fun hashCode(): Int = instant.hashCode()

    override fun toString(): String = instant.toString()

    companion object {
        /** This moment, read from the system's UTC clock. */
        @JvmStatic
        fun now(): CallTime = CallTime(Clock.systemUTC().instant())
    }
}
