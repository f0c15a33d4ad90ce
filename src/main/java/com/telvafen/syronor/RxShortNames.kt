package com.telvafen.syronor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.ConnectableObservable

// The short names this package's code calls RxJava's methods by.

/** Maps each value (map). */
internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

/** Shares one upstream subscription once connected (publish). */
internal fun <T : Any> Observable<T>.I(): ConnectableObservable<T> = publish()
