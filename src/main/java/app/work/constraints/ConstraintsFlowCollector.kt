/*
 * Watches the trackers that constrain a work spec and merges their latest states into the first
 * unmet one, or into ConstraintsMet when all are met. It tells the listener each time that merged
 * state changes.
 */
package app.work.constraints

import app.dispatch3.WorkSpec
import app.tasks.ConferenceParticipants
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun collectConstraints(
    trackers: ConferenceParticipants,
    workSpec: WorkSpec,
    listener: ConstraintListener,
) {
    combineTransform<ConstraintsState, ConstraintsState>(
        flows = trackers.trackers
            .filter { it.isConstrained(workSpec = workSpec) }
            .map { it.track() },
        transform = { states -> firstNonNullEmitter(states) },
    ).distinctUntilChanged().collect { state ->
        listener.onConstraintsStateChanged(
            workSpec = workSpec,
            state = state,
        )
    }
}
