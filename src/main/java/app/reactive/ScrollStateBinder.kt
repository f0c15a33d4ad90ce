package app.reactive

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

/**
 * An observable that runs each item of [source] (clicks, scroll events) through [mapper] and
 * emits what it returns; the mapper does the item's work.
 */
class ScrollStateBinder(
    private val source: ObservableSource<*>,
    private val mapper: Function<Any, Any>
) : Observable<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.wrap(source as ObservableSource<Any>).map { mapper.apply(it) }.subscribe(observer)
    }
}
