package app.rxutil

import io.reactivex.rxjava3.core.Observable

/** An already finished stream: no items, just completion. */
object CompletedObservable {
    @JvmField
    val INSTANCE: Observable<Any> = Observable.empty()
}
