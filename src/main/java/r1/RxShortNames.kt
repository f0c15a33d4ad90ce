package r1

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

// RxJava calls under the short names this package's code writes.

/** The values after the first [count]. */
internal fun <T : Any> Observable<T>.K(count: Long): Observable<T> = skip(count)

/** Subscribes with a value, an error and a completion callback. */
internal fun <T : Any> Observable<T>.N(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    subscribe(onNext, onError, onComplete)

/** Adds [disposable] to this container. */
internal fun CompositeDisposable.a(disposable: Disposable): Boolean = add(disposable)
