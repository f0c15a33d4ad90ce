package app.reactive

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

/**
 * An observable that runs each item of [source] (clicks, scroll events) through [mapper] and
 * emits what it returns, or runs it when it is a Completable (the item's work).
 */
class ScrollStateBinder(
    private val source: ObservableSource<*>,
    private val mapper: Function<Any, Any>
) : Observable<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        // A Completable the mapper gives (the work of a click) is run; other results are emitted.
        Observable.wrap(source as ObservableSource<Any>).flatMap {
            val result = mapper.apply(it)
            if (result is io.reactivex.rxjava3.core.CompletableSource) io.reactivex.rxjava3.core.Completable.wrap(result).toObservable<Any>() else Observable.just(result)
        }.subscribe(observer)
    }
}
