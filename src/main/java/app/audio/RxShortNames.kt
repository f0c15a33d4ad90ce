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

/** Passes only the values the predicate accepts (filter), as in the other packages' short names. */
internal fun <T : Any> Observable<T>.v(predicate: io.reactivex.rxjava3.functions.Predicate<in T>): Observable<T> =
    filter(predicate)

/**
 * Runs the Completable each value maps to, all at once (flatMapCompletable): the values are
 * groups that stay open, so one must not wait for the one before it.
 */
internal fun <T : Any> Observable<T>.p(mapper: Function<in T, *>): io.reactivex.rxjava3.core.Completable =
    flatMapCompletable { mapper.apply(it) as io.reactivex.rxjava3.core.CompletableSource }

/** Subscribes to the Completable with no handlers (subscribe()). */
internal fun io.reactivex.rxjava3.core.Completable.k(): io.reactivex.rxjava3.disposables.Disposable = subscribe()
