package operators

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler

/**
 * [source]'s items delivered on [scheduler] (RxJava's observeOn()). The kind is kept for the
 * callers' form.
 */
class ScheduledSource(source: Observable<*>, scheduler: Scheduler, private val kind: Int) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    private val delivered: Observable<Any> = (source as Observable<Any>).observeOn(scheduler)

    override fun subscribeActual(observer: Observer<in Any>) {
        delivered.subscribe(observer)
    }
}
