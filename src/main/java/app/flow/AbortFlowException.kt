package app.flow

import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

/**
 * Thrown by a collector that needs no more values (FlowCollectorAdapter kind 0, after the first);
 * [owner] is that collector, so whoever started the collection can tell its own stop from another's.
 */
class AbortFlowException(@JvmField val owner: FlowCollector<*>) :
    CancellationException("Flow was aborted, no more elements needed") {
    /** No stack trace: it ends a collection, it reports no error. */
    override fun fillInStackTrace(): Throwable = this
}
