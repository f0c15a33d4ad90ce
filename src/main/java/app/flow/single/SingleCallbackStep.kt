package app.flow.single

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.functions.Consumer

/**
 * The first value of an observable source as a Single, handed to a callback on its way, by kind:
 * 3 gives the first value to the [callback] consumer (a source that ends empty fails with
 * NoSuchElementException).
 */
class SingleCallbackStep(
    private val source: ObservableSource<*>,
    private val callback: Any,
    private val kind: Int,
) : Single<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        val first = Observable.wrap(source as ObservableSource<Any>).firstOrError()
        when (kind) {
            3 -> first.doOnSuccess(callback as Consumer<Any>)
            else -> throw IllegalStateException("Unknown single step kind $kind")
        }.subscribe(observer)
    }
}
