package app.source

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

/**
 * The value a state stream holds now: the first item of [source] (for a stream that starts with
 * its current value, that value), or an error when it ends without one (RxJava's firstOrError).
 */
class CurrentValueSingle<T : Any>(source: ObservableSource<T>) : Single<T>() {
    private val first: Single<T> = Observable.wrap(source).firstOrError()

    override fun subscribeActual(observer: SingleObserver<in T>) {
        first.subscribe(observer)
    }

    /** The value when [predicate] keeps it, else empty (RxJava's filter), as the keypad's clear request calls it. */
    @Suppress("UNCHECKED_CAST")
    fun observe(predicate: io.reactivex.rxjava3.functions.Predicate<*>): Maybe<T> =
        filter(predicate as io.reactivex.rxjava3.functions.Predicate<T>)
}
