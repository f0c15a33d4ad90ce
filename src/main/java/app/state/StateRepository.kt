package app.state

import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional

/** Keeps the latest optional state in [store]; new values are pushed into the store's relay. */
class StateRepository : StateSource {

    /** The store of the current value: its relay replays the latest one to each new observer. */
    class Store {
        val relay: BehaviorSubject<Optional<*>> = BehaviorSubject.createDefault<Optional<*>>(Optional.empty<Any>())
    }

    val store = Store()
}
