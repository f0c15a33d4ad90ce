package com.telvafen.syronor.contacts

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit

/*
 * RxJava operators under the short names the contact list view calls them by: v is filter()
 * (as in every other package's short names), s is delay() in milliseconds (the debounced
 * loading indicator).
 */

internal fun <T : Any> Observable<T>.v(predicate: Predicate<in T>): Observable<T> = filter(predicate)

internal fun <T : Any> Observable<T>.s(delayMs: Long): Observable<T> = delay(delayMs, TimeUnit.MILLISECONDS)

/** p is concatMapCompletable(): each item starts the work its mapper returns, one after another. */
internal fun <T : Any> Observable<T>.p(mapper: io.reactivex.rxjava3.functions.Function<in T, *>): io.reactivex.rxjava3.core.Completable =
    concatMapCompletable { mapper.apply(it) as io.reactivex.rxjava3.core.CompletableSource }

/** R is map(). */
internal fun <T : Any> Observable<T>.R(mapper: io.reactivex.rxjava3.functions.Function<in T, *>): Observable<Any> =
    map { mapper.apply(it)!! }

/** setValue publishes a new value to a subject's observers (onNext). */
internal fun <T : Any> io.reactivex.rxjava3.subjects.Subject<T>.setValue(value: T) = onNext(value)
