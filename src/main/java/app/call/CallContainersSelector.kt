package app.call

import io.reactivex.rxjava3.functions.Predicate

/** Passes the container list once it is empty: no call is left (CallPipelineMapper kind 3). */
internal object CallContainersSelector : Predicate<List<CallContainer>> {
    override fun test(containers: List<CallContainer>): Boolean = containers.isEmpty()
}
