package com.telvafen.syronor.chatlist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/*
 * RxJava operators under the short names the chat list screen calls them by, as in the other
 * packages' short names: C is map() (a delete or archive click with the selection mapped to the
 * ids or the request), v is filter() and b is subscribe() with an observer.
 */

internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

internal fun <T : Any> Observable<T>.v(predicate: Predicate<in T>): Observable<T> = filter(predicate)

internal fun <T : Any> Observable<T>.b(observer: Observer<in T>) = subscribe(observer)
