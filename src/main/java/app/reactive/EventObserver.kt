package app.reactive

/** Receives a view's events, and the failure of a listener that handles them. */
interface EventObserver {
    fun onEvent(value: Any?)

    fun onError(error: Throwable)
}
