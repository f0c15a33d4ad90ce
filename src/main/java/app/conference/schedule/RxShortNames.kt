package app.conference.schedule

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/*
 * RxJava operators under the short names the schedule screen calls them by: C is map(), H is
 * startWithItem() (an existing schedule's flag starts from false), P is switchMap() and Q is take()
 * (one update is taken before the never-ending source is concatenated).
 */

@Suppress("UNCHECKED_CAST")
internal fun <T : Any, R : Any> Observable<T>.C(mapper: Function<in T, out R?>): Observable<R> =
    map(mapper as Function<in T, out R>)

internal fun <T : Any> Observable<T>.H(item: T): Observable<T> = startWithItem(item)

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.P(mapper: Function<in T, *>): Observable<Any> =
    switchMap { mapper.apply(it) as ObservableSource<Any> }

internal fun <T : Any> Observable<T>.Q(count: Long): Observable<T> = take(count)
