package app.util

import app.media.FrameTimer

/**
 * Describe the elapsed time of an operation in milliseconds
 *
 * @param description a description of an operation
 * @return a string with the time between [FrameTimer.startTime] and [FrameTimer.endTime]
 */
fun FrameTimer.describeElapsedTime(description: String): String =
    "Operation $description - elapsed_time = ${endTime - startTime} ms"
