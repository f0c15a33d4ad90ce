package app.work.tracker

import androidx.work.Logger

/** Tag the constraint trackers log under. */
val TRACKER_TAG: String = Logger.tagWithPrefix("ConstraintTracker")

/**
 * Holds one tracked constraint value and the listeners waiting on it. The first listener added
 * reads the state and starts tracking; removing the last one stops it. All of this happens under
 * [lock].
 */
abstract class ListenerNotifier {
    val lock = Any()

    val listeners: LinkedHashSet<Any> = LinkedHashSet()

    @Volatile
    var state: Any? = null

    /** Reads the current value of the constraint. */
    abstract fun readState(): Any?

    /** Starts watching the constraint for changes. */
    abstract fun startTracking()

    /** Stops watching the constraint. */
    abstract fun stopTracking()
}
