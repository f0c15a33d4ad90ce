package app.util

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/** Emits [value] once this completes, then completes (its failure passes through). */
fun <T : Any> Completable.andThenJust(value: T): Observable<T> = andThen(Observable.just(value))
