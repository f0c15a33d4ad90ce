@file:JvmName("ObservableChangesKt")

package app.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/** The items of this stream with repeats of the previous item left out. */
fun <T : Any> Observable<T>.observeChanges(): Observable<T> = distinctUntilChanged()

/**
 * switchMap whose inner streams end quietly on an error, so one failed inner stream does not
 * end the outer one; the next item starts a new inner stream.
 */
fun <T : Any, R : Any> Observable<T>.switchMapSafely(mapper: (T) -> ObservableSource<R>): Observable<R> =
    switchMap { item -> Observable.wrap(mapper(item)).onErrorResumeNext { Observable.empty<R>() } }
