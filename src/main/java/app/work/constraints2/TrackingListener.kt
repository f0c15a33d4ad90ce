package app.work.constraints2

import kotlinx.coroutines.channels.ProducerScope

/**
 * Listener that ConstraintTrackingJob adds to the controller's tracker: each new value decides
 * whether the constraint holds work back, and the change is signalled to the producer's channel.
 */
class TrackingListener(
    private val controller: ConstraintController<Any>,
    private val producerScope: ProducerScope<Unit>
) {
    @Volatile
    var constrained: Boolean = false
        private set

    fun accept(value: Any?) {
        if (value == null) {
            return
        }
        constrained = controller.isConstrained(value)
        producerScope.trySend(Unit)
    }
}
