package app.desktop

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/*
 * RxJava operators under the short names this package's code calls them by, as in the other
 * packages' short names: C is map() and v is filter().
 */

internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

internal fun <T : Any> Observable<T>.v(predicate: Predicate<in T>): Observable<T> = filter(predicate)
