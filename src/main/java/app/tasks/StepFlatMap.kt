package app.tasks

import io.reactivex.rxjava3.core.Observable

/**
 * flatMap() with one of the merged step functions (an RxJava Function over Any), whose type arguments do not
 * follow the stream's: each item is mapped to the stream the step returns.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.flatMap(mapper: io.reactivex.rxjava3.functions.Function<Any, Any>): Observable<Any> =
    (this as Observable<Any>).flatMap { mapper.apply(it) as io.reactivex.rxjava3.core.ObservableSource<Any> }
