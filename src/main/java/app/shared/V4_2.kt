package app.shared

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * RxKotlin's subscribeBy for callbacks that answer a value (the dispatch lambdas answer Any?, where
 * subscribeBy takes functions answering Unit), in the form that takes the stream first: callbacks
 * go in subscribeBy's order (onError first), and each returns the subscription.
 */
object V4_2 {
    /** A Single: [onError] on failure, [onSuccess] with the value. */
    @JvmStatic
    fun <T : Any> d(source: Single<T>, onError: (Throwable) -> Any?, onSuccess: (T) -> Any?): Disposable =
        source.subscribeBy(onError = { onError(it) }, onSuccess = { onSuccess(it) })

    /** A Completable: [onError] on failure, [onComplete] when it completes. */
    @JvmStatic
    fun e(source: Completable, onError: (Throwable) -> Any?, onComplete: () -> Any?): Disposable =
        source.subscribeBy(onError = { onError(it) }, onComplete = { onComplete() })
}
