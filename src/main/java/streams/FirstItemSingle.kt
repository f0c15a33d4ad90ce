package streams

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * rxops.FirstItemSingle (the first item of an observable source as a Single) under the name the
 * contact lookups import it by, with the hand-over step they read the current system parameters
 * through.
 */
class FirstItemSingle<T : Any>(source: ObservableSource<T>) : rxops.FirstItemSingle<T>(source) {
    /** The item handed on on [scheduler], so the steps after it run there. */
    fun deliverOn(scheduler: Scheduler): Single<T> = observeOn(scheduler)
}
