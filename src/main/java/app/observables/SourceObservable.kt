package app.observables

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Supplier

/**
 * An Observable built from another object, by kind (6: asks a supplier for the source at each
 * subscription, as Observable.defer does).
 */
class SourceObservable(private val kind: Int, private val source: Any) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        val supplier = source as Supplier<Any?>
        Observable.defer { supplier.get() as ObservableSource<Any> }.subscribe(observer)
    }
}
