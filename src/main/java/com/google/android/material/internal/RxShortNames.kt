package com.google.android.material.internal

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

// The short names MultiFunction calls RxJava's methods by.

/** Subscribes to the single on [scheduler] (its subscribeOn, under the short name o). */
internal fun <T : Any> Single<T>.o(scheduler: Scheduler): Single<T> = subscribeOn(scheduler)

/** Lets only the last value of a burst through, once timeout ms pass without another (debounce). */
internal fun <T : Any> Observable<T>.S(timeout: Long, scheduler: Scheduler): Observable<T> =
    debounce(timeout, TimeUnit.MILLISECONDS, scheduler)

/** Maps each value (map). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) as Any }
