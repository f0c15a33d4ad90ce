package app.media

/**
 * Times one operation: start() and end() stamp the wall clock in milliseconds.
 */
class FrameTimer {
    var startTime: Long = 0
    var endTime: Long = 0

    /** The end stamp, as callers that stamp each frame name it. */
    var lastFrameTime: Long
        get() = endTime
        set(value) {
            endTime = value
        }

    fun start() {
        startTime = System.currentTimeMillis()
    }

    fun end() {
        endTime = System.currentTimeMillis()
    }
}
