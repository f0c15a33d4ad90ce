package app.presence

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// The short names this package's code calls RxJava's methods by.

/** Emits [item] first, then the stream's values (startWithItem). */
internal fun <T : Any> Observable<T>.L(item: T): Observable<T> = startWithItem(item)

/** Follows the stream the mapper makes of the latest value, dropping the previous one (switchMap). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.P(mapper: Function<in T, *>): Observable<Any> =
    switchMap { mapper.apply(it) as ObservableSource<Any> }

/** Maps each value with [mapper] (map). */
internal fun <T : Any> Observable<T>.h(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) as Any }
