package app.dispatch4

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/*
 * RxJava's map() under the short name C that the BLF dispatch calls it by (the controller's state
 * mapped to the BLF response).
 */

internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }
