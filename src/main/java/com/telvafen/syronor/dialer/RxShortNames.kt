package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.ConnectableObservable

/*
 * RxJava operators under the short names the dialer's views call them by (the in-call button
 * panel, the conference picker): I is publish(), v is map(). The dialer presenter's: t is map(), P
 * is switchMap(), S is debounce().
 */

internal fun <T : Any> Observable<T>.I(): ConnectableObservable<T> = publish()

internal fun <T : Any, R : Any> Observable<T>.v(mapper: Function<in T, out R>): Observable<R> = map(mapper)

internal fun <T : Any, R : Any> Observable<T>.t(mapper: Function<in T, out R>): Observable<R> = map(mapper)

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.P(mapper: Function<in T, *>): Observable<Any> =
    switchMap { mapper.apply(it) as ObservableSource<Any> }

internal fun <T : Any> Observable<T>.S(timeout: Long, scheduler: Scheduler): Observable<T> =
    debounce(timeout, TimeUnit.MILLISECONDS, scheduler)
