package app.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

/**
 * A stream that turns each value into a new stream with [mapper] and follows it, picked by kind:
 * 2 switches to the newest value's stream (the older one is dropped), as the forward destination
 * screen moves from its mode list to its state. Other kinds are not in use.
 */
class MappedObservable(
    private val source: ObservableSource<*>,
    private val kind: Int,
    private val mapper: Function<*, *>
) : Observable<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        val items = wrap(source as ObservableSource<Any>)
        when (kind) {
            2 -> items.switchMap { value ->
                wrap((mapper as Function<Any, Any>).apply(value) as ObservableSource<Any>)
            }.subscribe(observer)
            else -> throw IllegalStateException("Unknown stream kind $kind")
        }
    }
}
