package app.tasks

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.ConnectableObservable
import io.reactivex.rxjava3.subjects.Subject

/*
 * RxJava operators under the short names the task providers call them by: C is map() (a list's
 * emptiness mapped to a flag, a combined pair mapped to the call pipeline) and I is publish()
 * (followed by refCount()); a subject's l is its onNext().
 */

internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

internal fun <T : Any> Observable<T>.I(): ConnectableObservable<T> = publish()

internal fun <T : Any> Subject<T>.l(value: T) = onNext(value)
