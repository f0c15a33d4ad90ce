/*
 * Registers a listener with the controller's tracker under the tracker's lock, then suspends until
 * the producer channel closes and runs the cleanup lambda. Each newly added listener gets the
 * tracker's current state at once.
 */
package app.work.constraints2

import app.forwarding.BranchingLambda
import androidx.work.Logger
import app.work.tracker.TRACKER_TAG
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ConstraintTrackingJob(
    private val producerScope: ProducerScope<Unit>,
    private val controller: ConstraintController<Any>
) {
    public suspend fun run() {
        val trackingListener = TrackingListener(controller, producerScope)
        synchronized(controller.tracker.lock) {
            val tracker = controller.tracker
            if (tracker.listeners.add(trackingListener)) {
                // Only the first listener reads the initial state and starts tracking, while a
                // duplicate add skips this and the notify.
                if (tracker.listeners.size == 1) {
                    tracker.state = tracker.readState()
                    Logger.get().debug(TRACKER_TAG, tracker::class.java.simpleName + ": initial state = " + tracker.state)
                    tracker.startTracking()
                }
                trackingListener.accept(tracker.state)
            }
        }
        val onClose = BranchingLambda(controller, 11, trackingListener)
        // Suspends until the channel is closed, then runs onClose
        producerScope.awaitClose { onClose() }
    }
}
