package app.assistant

import app.result.ProvisioningState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Where a provisioning run stands, as the screens that start one follow it: [events] replays the
 * last state to each subscriber, and [publish] records a new one.
 */
class ProvisioningModel {

    private val states = BehaviorSubject.create<ProvisioningState>()

    val events: Observable<ProvisioningState> get() = states

    fun publish(state: ProvisioningState) {
        states.onNext(state)
    }
}
