package app.rxutil

import io.reactivex.rxjava3.core.Observable

/** The stream that completes at once without items. */
object EmptyObservable {
    @JvmField
    val INSTANCE: Observable<Any> = Observable.empty()
}
