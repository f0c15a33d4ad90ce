package app.util

import app.media.FrameTimer

/**
 * Describe the elapsed time of an operation in milliseconds
 *
 * @param description a description of an operation
 * @return a string with the time between [FrameTimer.startTime] and [FrameTimer.endTime]
 */
@JvmName("describeElapsedTimeOf") // the extension and the plain form would share one JVM signature
fun FrameTimer.describeElapsedTime(description: String): String =
    "Operation $description - elapsed_time = ${endTime - startTime} ms"

/** The same, with the timer passed first (the push service's frame log, TaskRunnable kind 0). */
fun describeElapsedTime(timer: FrameTimer, description: String): String = timer.describeElapsedTime(description)
