package rxcore

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import rxsingle.SingleOperator

/**
 * A Single of the code's own chains, with the two steps the history and chat pages take on it:
 * moving delivery to a scheduler ([scheduleOn]) and mapping the value ([transform]).
 */
abstract class SingleStream : Single<Any>() {

    /** The same value, delivered on [scheduler]. */
    fun scheduleOn(scheduler: Scheduler): SingleStream = ObservedOn(this, scheduler)

    /** The value mapped through [mapper] (an io.reactivex.rxjava3.functions.Function). */
    fun transform(mapper: Any): SingleOperator = SingleOperator(this, mapper, 1)

    private class ObservedOn(val source: Single<Any>, val scheduler: Scheduler) : SingleStream() {
        override fun subscribeActual(observer: SingleObserver<in Any>) {
            source.observeOn(scheduler).subscribe(observer)
        }
    }
}
