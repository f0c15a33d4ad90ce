package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.ConnectableObservable

/*
 * RxJava operators under the short names the dialer's views call them by (the in-call button
 * panel, the conference picker): I is publish(), v is map().
 */

internal fun <T : Any> Observable<T>.I(): ConnectableObservable<T> = publish()

internal fun <T : Any, R : Any> Observable<T>.v(mapper: Function<in T, out R>): Observable<R> = map(mapper)
