package app.chatlist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// The short names this package's code calls RxJava's methods by.

/** Follows the stream the mapper makes of the latest value, dropping the previous one (switchMap). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.P(mapper: Function<in T, *>): Observable<Any> =
    switchMap { mapper.apply(it) as ObservableSource<Any> }

/** Pushes a value into a subject, as relays take it (accept is onNext). */
internal fun <T : Any> io.reactivex.rxjava3.subjects.Subject<T>.accept(value: T?) {
    if (value != null) onNext(value)
}

/** Runs the Completable each value maps to, one after another in order (concatMapCompletable). */
internal fun <T : Any> Observable<T>.p(mapper: Function<in T, *>): io.reactivex.rxjava3.core.Completable =
    concatMapCompletable { mapper.apply(it) as io.reactivex.rxjava3.core.CompletableSource }

/** Pushes a value into a subject (onNext). */
internal fun <T : Any> io.reactivex.rxjava3.subjects.Subject<T>.l(value: T) = onNext(value)

/** Adds a subscription to the composite (add). */
internal fun io.reactivex.rxjava3.disposables.CompositeDisposable.a(disposable: io.reactivex.rxjava3.disposables.Disposable): Boolean =
    add(disposable)

/** Disposes the composite and every subscription in it (dispose), as a cleared view model does. */
internal fun io.reactivex.rxjava3.disposables.CompositeDisposable.c() = dispose()

/** Shares one upstream subscription among all observers once connected (publish). */
internal fun <T : Any> Observable<T>.I(): io.reactivex.rxjava3.observables.ConnectableObservable<T> = publish()

/** Maps each value (map). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.C(mapper: Function<*, *>): Observable<Any> =
    map { (mapper as Function<Any, Any>).apply(it) }
