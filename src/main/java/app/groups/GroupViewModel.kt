package app.groups

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The group view's model: its [store] holds the view's state, whose registry tells when the
 * members' states change, so the view's options are built again.
 */
class GroupViewModel(val store: Store = Store()) {

    /** Tells each change of the members' states on [updates]. */
    class Registry {
        private val changes = PublishSubject.create<Any>()

        /** One item per change. */
        val updates: Observable<Any> get() = changes

        /** Reports a change of the members' states. */
        fun changed() = changes.onNext(Unit)
    }

    /** The view's state: the registry of the members' states. */
    class State(val registry: Registry = Registry())

    /** Keeps the view's current state. */
    class Store(private var state: State = State()) {
        fun getState(): State = state

        fun setState(value: State) {
            state = value
        }
    }
}
