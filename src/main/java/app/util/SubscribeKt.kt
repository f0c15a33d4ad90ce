package app.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Subscribes for the work the stream does; items are dropped and an error goes to onError.
 */
@Suppress("UNCHECKED_CAST")
fun subscribeWithError(source: ObservableSource<*>, onError: (Throwable) -> Any?): Disposable =
    Observable.wrap(source as ObservableSource<Any>).subscribe({}, { onError(it) })

/**
 * Starts the work of block on each item, dropping the work of the item before; the stream carries
 * what the newest work emits.
 */
fun <T : Any, R : Any> Observable<T>.subscribeWithSideEffect(block: () -> ObservableSource<R>): Observable<R> =
    switchMap { block() }
