package app.shared

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * The reactive code's name for RxKotlin's subscribeBy, in the form that takes the stream first:
 * callbacks go in subscribeBy's order (onError first), and each returns the subscription.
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

    /**
     * subscribeBy's defaults form: [mask] bit 1 set leaves out [onComplete] (bit 2, onNext, is
     * always left out), so items are dropped and only the end of the stream is reported.
     */
    @JvmStatic
    fun f(source: Observable<*>, onError: (Throwable) -> Any?, onComplete: (() -> Any?)?, mask: Int): Disposable =
        source.subscribeBy(
            onError = { onError(it) },
            onComplete = { if ((mask and 2) == 0) onComplete?.invoke() }
        )

    /** An Observable: [onError] on failure, [onNext] for each item; completion is ignored. */
    @JvmStatic
    fun <T : Any> g(source: Observable<T>, onError: (Throwable) -> Any?, onNext: (T) -> Any?): Disposable =
        source.subscribeBy(onError = { onError(it) }, onNext = { onNext(it) })
}
