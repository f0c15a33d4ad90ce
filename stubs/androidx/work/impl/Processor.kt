// Stand-in for WorkManager's Processor (androidx.work.impl.Processor; WorkManager comes only as an
// AAR from Google's repository, not served here). Holds only what its start-work step
// (TaskCallable kind 1) reads: [mWorkDatabase], the work database, with its work-tag and
// work-spec tables.
package androidx.work.impl

class Processor(@JvmField val mWorkDatabase: WorkDatabase) {

    /** Work ids started through [startWork]; the stand-in runs no worker for them. */
    val started: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

    /** Starts the work [token] names; false when it was already started. */
    fun startWork(token: StartStopToken): Boolean = started.add(token.id)
}
