package app.util

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

/**
 * Maps each item with [mapper] and hands the results on as a Flowable that keeps only the latest
 * value when the consumer is slower than the source.
 */
fun <T : Any, R : Any> Observable<T>.mapToFlowable(mapper: (T) -> R): Flowable<R> =
    map { mapper(it) }.toFlowable(BackpressureStrategy.LATEST)
