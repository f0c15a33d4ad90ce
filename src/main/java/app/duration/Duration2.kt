package app.duration

import kotlin.time.Duration.Companion.milliseconds

/**
 * Durations kept as a plain long of milliseconds (a push file's voice or video length): equality
 * and the text form that data classes print.
 */
object Duration2 {

    @JvmStatic
    fun areEqual(first: Long, second: Long): Boolean = first == second

    /** PlaybackProgress's name for [areEqual]. */
    @JvmStatic
    fun isSame(first: Long, second: Long): Boolean = areEqual(first, second)

    @JvmStatic
    fun format(duration: Long): String = duration.milliseconds.toString()
}
