package streams

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

/**
 * Each item of [source] turned into another by [mapper]. [form] is the operator form of the
 * call site (the view models pass 2, the plain map), kept for the callers' argument lists.
 */
class TransformedStream(
    private val source: ObservableSource<*>,
    private val mapper: Function<Any, Any>,
    val form: Int
) : Observable<Any>() {

    override fun subscribeActual(observer: Observer<in Any>) {
        @Suppress("UNCHECKED_CAST")
        Observable.wrap(source as ObservableSource<Any>).map(mapper).subscribe(observer)
    }
}
