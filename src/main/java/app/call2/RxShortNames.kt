package app.call2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.ConnectableObservable

/*
 * RxJava operators under the short names the call classes call them by (the audio device manager,
 * the Bluetooth SCO controller): C is map(), P is switchMap(), I is publish() (followed by
 * refCount()).
 */

internal fun <T : Any, R : Any> Observable<T>.C(mapper: Function<in T, out R>): Observable<R> = map(mapper)

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.P(mapper: Function<in T, *>): Observable<Any> =
    switchMap { mapper.apply(it) as ObservableSource<Any> }

internal fun <T : Any> Observable<T>.I(): ConnectableObservable<T> = publish()

/** Disposable.isDisposed under its short name (the request cancel handle checks it). */
internal fun io.reactivex.rxjava3.disposables.Disposable.g(): Boolean = isDisposed

/** Disposable.dispose under its short name. */
internal fun io.reactivex.rxjava3.disposables.Disposable.d() = dispose()

/** startWithItem under its short name. */
internal fun <T : Any> Observable<T>.L(item: T): Observable<T> = startWithItem(item)

/** filter under its short name. */
internal fun <T : Any> Observable<T>.v(predicate: io.reactivex.rxjava3.functions.Predicate<in T>): Observable<T> = filter(predicate)

/** CompositeDisposable.add. */
internal fun io.reactivex.rxjava3.disposables.CompositeDisposable.a(disposable: io.reactivex.rxjava3.disposables.Disposable): Boolean = add(disposable)
