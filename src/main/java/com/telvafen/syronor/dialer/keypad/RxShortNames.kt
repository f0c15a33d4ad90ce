package com.telvafen.syronor.dialer.keypad

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/*
 * RxJava operators under the short names the keypad view model calls them by: t and C are map()
 * (as in the dialer's own short names), K is skip(count), q runs the Maybe each item maps to, one
 * after another, as a Flowable (the button presses' tasks).
 */

internal fun <T : Any, R : Any> Observable<T>.t(mapper: Function<in T, out R>): Observable<R> = map(mapper)

internal fun <T : Any, R : Any> Observable<T>.C(mapper: Function<in T, out R>): Observable<R> = map(mapper)

internal fun <T : Any> Observable<T>.K(count: Long): Observable<T> = skip(count)

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.q(mapper: Function<in T, *>): Flowable<Any> =
    toFlowable(BackpressureStrategy.BUFFER).concatMapMaybe { mapper.apply(it) as MaybeSource<Any> }
