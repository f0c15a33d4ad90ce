package app.util

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/** Small Rx helpers the profile tasks share. */
object RxHelpers {

    /** [source], subscribed on [scheduler]: its work runs there. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> withScheduler(scheduler: Scheduler, source: SingleSource<T>): Single<T> =
        Single.wrap(source).subscribeOn(scheduler)

    /** [source] as an Observable of plain values, so it can be mapped whatever its element type. */
    @Suppress("UNCHECKED_CAST")
    fun asObservable(source: io.reactivex.rxjava3.core.ObservableSource<*>): io.reactivex.rxjava3.core.Observable<Any> =
        io.reactivex.rxjava3.core.Observable.wrap(source as io.reactivex.rxjava3.core.ObservableSource<Any>)
}
