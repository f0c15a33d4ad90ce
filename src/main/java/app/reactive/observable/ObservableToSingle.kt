package app.reactive.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

/** The first value of [source] as a Single; fails when the source ends empty. */
class ObservableToSingle(private val source: ObservableSource<*>) : Single<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        Observable.wrap(source as ObservableSource<Any>).firstOrError().subscribe(observer)
    }
}
