package rxops

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

/**
 * The first item of an observable source as a Single; a source that ends empty fails with
 * NoSuchElementException.
 */
open class FirstItemSingle<T : Any>(val source: ObservableSource<T>) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        Observable.wrap(source).firstOrError().subscribe(observer)
    }
}
