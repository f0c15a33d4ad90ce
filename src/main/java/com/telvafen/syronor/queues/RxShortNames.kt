package com.telvafen.syronor.queues

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/*
 * RxJava operators under the short names the queue screens call them by: p is map(), k is
 * subscribe() with no callbacks (keeps a shared stream running while the screen is started).
 */

internal fun <T : Any, R : Any> Observable<T>.p(mapper: (T) -> R): Observable<R> = map { mapper(it) }

internal fun <T : Any> Observable<T>.k(): Disposable = subscribe()
