package v8

import kotlin.time.Duration

/**
 * Kotlin's Duration helpers under the short name the code calls them by, for durations the code
 * keeps as plain milliseconds (as PlaybackProgress and Duration2 do) or as a Duration: e is
 * inWholeMilliseconds, h is isPositive.
 */
object a_2 {
    @JvmStatic
    fun e(durationMs: Long): Long = durationMs

    @JvmStatic
    fun e(duration: Duration): Long = duration.inWholeMilliseconds

    @JvmStatic
    fun h(durationMs: Long): Boolean = durationMs > 0

    @JvmStatic
    fun h(duration: Duration): Boolean = duration.isPositive()
}
