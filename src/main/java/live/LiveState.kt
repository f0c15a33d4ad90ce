package live

import app.observables.BufferedObservable
import io.reactivex.rxjava3.core.Flowable

/**
 * A view model's state for its views: the latest value of a stream the view model keeps
 * subscribed for its lifetime (see [BufferedObservable]), replayed to each view that subscribes.
 */
class LiveState(private val state: BufferedObservable<*>) {
    /** The latest value, then each later one. */
    val values: Flowable<*> get() = state.values
}
