package app.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.Supplier

/**
 * An observable whose behaviour is picked by [kind]. Kind 6 defers: each subscriber asks the
 * [source] supplier for a fresh ObservableSource and is subscribed to it (a supplier that throws
 * ends that subscriber with the error).
 */
class DeferredObservable(@JvmField val kind: Int, @JvmField val source: Any?) : Observable<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        when (kind) {
            6 -> {
                val next: ObservableSource<Any> = try {
                    (source as Supplier<out ObservableSource<Any>?>).get()
                        ?: throw NullPointerException("The supplier returned a null ObservableSource")
                } catch (e: Throwable) {
                    Exceptions.throwIfFatal(e)
                    Observable.error<Any>(e).subscribe(observer)
                    return
                }
                next.subscribe(observer)
            }
            else -> throw IllegalStateException("unknown DeferredObservable kind $kind")
        }
    }
}
