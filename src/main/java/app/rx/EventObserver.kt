package app.rx

/**
 * A subscriber of any values (nulls included) that its downstream can also cancel: the subscriber
 * that switches to a fallback source when the first one fails.
 */
interface EventObserver {
    fun onSubscribe(c: ResourceHandle)

    fun onNext(value: Any?)

    fun onError(e: Throwable)

    fun cancel()
}
