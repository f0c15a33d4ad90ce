package app.work.constraints

import kotlinx.coroutines.flow.FlowCollector

// Emits the first state that differs from ConstraintsMet, or ConstraintsMet when there is none
internal suspend fun FlowCollector<ConstraintsState>.firstNonNullEmitter(args: Array<out ConstraintsState>) {
    // With no states at all (no constrained trackers), this emits ConstraintsMet.
    emit(args.firstOrNull { state -> state != ConstraintsMet } ?: ConstraintsMet)
}
