package measure

import android.os.SystemClock

/**
 * Measures how long one operation takes: [start] when it begins, [elapsedMs] when it ends.
 * [mode] is the callers' constructor tag (0 everywhere) and selects nothing.
 */
class Stopwatch(val mode: Int) {
    @Volatile
    private var startTime = 0L

    fun start() {
        startTime = SystemClock.elapsedRealtime()
    }

    /** Milliseconds since [start]. */
    fun elapsedMs(): Long = SystemClock.elapsedRealtime() - startTime
}

/** A measurement point handed to a dispatch holder (kind 5). */
open class Probe(val name: String = "")
