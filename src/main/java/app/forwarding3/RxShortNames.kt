package app.forwarding3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/** An Observable's h is map() (each call's state stream, and the combined list, are mapped). */
internal fun <T : Any> Observable<T>.h(mapper: Function<in T, *>): Observable<Any> = map { mapper.apply(it) as Any }
