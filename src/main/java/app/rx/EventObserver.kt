package app.rx

import io.reactivex.rxjava3.disposables.Disposable

/**
 * A subscriber of any values (nulls included) that its downstream can also cancel: the subscriber
 * that switches to a fallback source when the first one fails.
 */
interface EventObserver {
    fun onSubscribe(c: Disposable)

    fun onNext(value: Any?)

    fun onError(e: Throwable)

    fun cancel()
}
