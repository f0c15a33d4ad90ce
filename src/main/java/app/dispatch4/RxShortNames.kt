package app.dispatch4

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/*
 * RxJava's map() under the short name C that the BLF dispatch calls it by (the controller's state
 * mapped to the BLF response).
 */

internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

/** Single's map() under the short name h that the batch contact lookup calls it by. */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.h(mapper: Function<in T, *>): io.reactivex.rxjava3.core.Single<Any> =
    map { mapper.apply(it) }
