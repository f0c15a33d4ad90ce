package app.audio

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/*
 * RxJava operators under the short names the audio player classes call them by: C is map(), a
 * Single's f is filter().
 */

internal fun <T : Any> Observable<T>.C(mapper: Function<in T, out Any>): Observable<Any> = map(mapper)

/** A Single's filter() (a Maybe of the value when it passes) under its short name. */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.f(predicate: io.reactivex.rxjava3.functions.Predicate<in T>): io.reactivex.rxjava3.core.Maybe<T> =
    filter(predicate)
