package app.rxcore

import io.reactivex.rxjava3.disposables.Disposable

/**
 * The observer side of the small hand-written streams (the repeating and the scheduled kinds of
 * TaggedHolder): it is handed its subscription, then receives items, and ends with an error or
 * with completion.
 */
interface EventObserverCompat {

    fun onSubscribe(d: Disposable)

    fun onNext(value: Any?)

    fun onError(e: Throwable)

    fun onComplete()
}
