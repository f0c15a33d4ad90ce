package com.telvafen.syronor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * switchMap with the untyped dispatch functions (Function<Any, Any>) that the launcher's streams
 * hand it: each value's function result is the stream to switch to. Used only where RxJava's own
 * switchMap does not take such a function.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.switchMap(mapper: Function<Any, Any>): Observable<Any> =
    switchMap(Function<T, ObservableSource<Any>> { value -> mapper.apply(value) as ObservableSource<Any> })
