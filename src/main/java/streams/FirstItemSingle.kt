package streams

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

/**
 * The first item of an observable source as a Single (a source that ends empty fails with
 * NoSuchElementException), as the contact lookups read the current system parameters.
 */
class FirstItemSingle<T : Any>(private val source: ObservableSource<T>) : Single<T>() {

    override fun subscribeActual(observer: SingleObserver<in T>) {
        Observable.wrap(source).firstOrError().subscribe(observer)
    }

    /** The item handed on on [scheduler], so the steps after it run there. */
    fun deliverOn(scheduler: Scheduler): Single<T> = observeOn(scheduler)
}
