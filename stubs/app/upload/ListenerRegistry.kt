// Stand-ins for WorkManager internals (androidx.work.impl.Processor's execution listeners, the
// worker wrapper's future listener and the start token; AndroidX, served only
// from Google's repository) under the names the code gives them. Only the calls the code makes are here.
package app.upload

import app.dispatch3.WorkTagged
import app.futures.FutureResult

/** Told when a work item finishes; [needsReschedule] says whether it must run again. */
fun interface Listener {
    fun onEvent(work: WorkTagged, needsReschedule: Boolean)
}

/** The listeners told of finished work, guarded by [lock]. */
open class ListenerRegistry {
    val lock = Any()
    val listeners: List<Listener> = ArrayList()
}

/** Passes a cancellation of [resultFuture] on to the work's inner future. */
open class PendingCallHandler(val resultFuture: FutureResult)

/** The token of one work item to start: WorkManager's start/stop token. */
typealias TokenRequest = androidx.work.impl.StartStopToken
