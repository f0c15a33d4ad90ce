/*
 * Starts collecting a work spec's constraint states on the given dispatcher and returns the Job
 * that owns the collection.
 */
package app.work.constraints

import app.dispatch3.WorkSpec
import app.tasks.ConferenceParticipants
import app.work.WorkLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

val TAG = WorkLog.tagWithPrefix(tag = "WorkConstraintsTracker")

fun ConferenceParticipants.createConstraintsTracker(
    workSpec: WorkSpec,
    dispatcher: CoroutineDispatcher,
    listener: ConstraintListener,
): Job = Job().apply {
    // Adding the new Job to the scope makes the launched coroutine its child, so cancelling the
    // returned Job stops the collection.
    val scope = CoroutineScope(dispatcher + this)
    scope.launch {
        collectConstraints(
            trackers = this@createConstraintsTracker,
            workSpec = workSpec,
            listener = listener,
        )
    }
}
