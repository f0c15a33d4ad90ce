package com.telvafen.syronor.blf

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

// The short names this package's code calls RxJava's methods by.

/**
 * The stream as a flowable (toFlowable) under the backpressure strategy numbered from 1 in
 * BackpressureStrategy's order: 1 MISSING, 2 ERROR, 3 BUFFER, 4 DROP, 5 LATEST.
 */
@Suppress("UNCHECKED_CAST")
internal fun Observable<*>.U(strategy: Int): Flowable<Any> =
    (this as Observable<Any>).toFlowable(BackpressureStrategy.values()[strategy - 1])
