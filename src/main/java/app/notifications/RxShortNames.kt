package app.notifications

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.observables.ConnectableObservable

/*
 * RxJava operators under the short names the notification suppliers call them by: v is filter()
 * (the conference filters), C is map() (their mappers), L is startWithItem() (a setting's stream
 * starts with the stored value), P is switchMap(), J is scan() (a call's data folded over its
 * events from the first data) and I is publish() (followed by refCount()). A single's h is its
 * map() (a server reply unwrapped, a loaded profile made optional).
 */

internal fun <T : Any> Observable<T>.v(predicate: Predicate<in T>): Observable<T> = filter(predicate)

internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

internal fun <T : Any> Observable<T>.L(item: T): Observable<T> = startWithItem(item)

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.P(mapper: Function<in T, *>): Observable<Any> =
    switchMap { mapper.apply(it) as ObservableSource<Any> }

@Suppress("UNCHECKED_CAST")
internal fun <T : Any, R : Any> Observable<T>.J(seed: R, accumulator: BiFunction<*, *, *>): Observable<R> =
    scan(seed, accumulator as BiFunction<R, in T, R>)

internal fun <T : Any> Observable<T>.I(): ConnectableObservable<T> = publish()

internal fun <T : Any> Single<T>.h(mapper: Function<in T, *>): Single<Any> = map { mapper.apply(it) }
