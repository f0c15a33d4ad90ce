package reactive.zip

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

/**
 * Several streams zipped pairwise: the n-th values of all sources, as an array, go through the
 * zipper (an io.reactivex.rxjava3.functions.Function, e.g. a reactive.functions.Mapper).
 */
class ZippedSource(
    @JvmField val sources: Array<out ObservableSource<*>>,
    @JvmField val zipper: Any
) : Observable<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        val function = zipper as Function<Any, Any>
        Observable.zipArray(
            Function<Array<Any>, Any> { values -> function.apply(values) },
            false,
            bufferSize(),
            *(sources as Array<ObservableSource<out Any>>)
        ).subscribe(observer)
    }
}
