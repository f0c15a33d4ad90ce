package app.util

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/** Emits [value] as a [Result] once this completes, or its failure as a failed [Result], then completes. */
fun <T : Any> Completable.andThenJust(value: T): Observable<Result<T>> = completeWithResult(value).toObservable()
