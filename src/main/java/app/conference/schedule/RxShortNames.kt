package app.conference.schedule

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.subjects.Subject

/*
 * RxJava operators under the short names the schedule screen calls them by: C is map(), H is
 * startWithItem() (an existing schedule's flag starts from false), P is switchMap() and Q is take()
 * (one update is taken before the never-ending source is concatenated), v is filter() (a key
 * filter before the presence switch-map); a subject's l is its onNext().
 */

internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

internal fun <T : Any> Observable<T>.H(item: T): Observable<T> = startWithItem(item)

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.P(mapper: Function<in T, *>): Observable<Any> =
    switchMap { mapper.apply(it) as ObservableSource<Any> }

internal fun <T : Any> Observable<T>.Q(count: Long): Observable<T> = take(count)

internal fun <T : Any> Observable<T>.v(predicate: Predicate<in T>): Observable<T> = filter(predicate)

internal fun <T : Any> Subject<T>.l(value: T) = onNext(value)

/** A Single's map() under its short name. */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.h(mapper: Function<in T, *>): io.reactivex.rxjava3.core.Single<Any> =
    map { mapper.apply(it) }

/** A Single as a Maybe (toMaybe) under its short name. */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.q(): io.reactivex.rxjava3.core.Maybe<T> = toMaybe()
