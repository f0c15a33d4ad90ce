package app.callflow

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.ConnectableObservable
import io.reactivex.rxjava3.subjects.Subject

// The short names this package's session and push code calls RxJava's methods by.

/** Adds a subscription to the container (CompositeDisposable.add). */
internal fun CompositeDisposable.a(disposable: Disposable): Boolean = add(disposable)

/** Disposes the held subscriptions and keeps the container usable (CompositeDisposable.clear). */
internal fun CompositeDisposable.c() = clear()

/** Pushes a value to the subject's observers (onNext). */
internal fun <T : Any> Subject<T>.l(value: T) = onNext(value)

/** Subscribes with value, error and completion handlers (subscribe(onNext, onError, onComplete)). */
internal fun <T : Any> Observable<T>.N(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    subscribe(onNext, onError, onComplete)

/** Maps each value (map), e.g. controller states to a flag. */
internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

/** Follows the stream the mapper makes of the latest value (switchMap). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.P(mapper: Function<in T, *>): Observable<Any> =
    switchMap { mapper.apply(it) as ObservableSource<Any> }

/** Shares one upstream subscription once connected (publish). */
internal fun <T : Any> Observable<T>.I(): ConnectableObservable<T> = publish()
