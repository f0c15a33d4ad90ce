package app.tasks

import io.reactivex.rxjava3.core.Observable

/**
 * flatMap() with one of the merged step functions (y7.j_2 over Any), whose type arguments do not
 * follow the stream's: each item is mapped to the stream the step returns.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.flatMap(mapper: y7.j_2<Any, Any>): Observable<Any> =
    (this as Observable<Any>).flatMap { mapper.apply(it) as io.reactivex.rxjava3.core.ObservableSource<Any> }
