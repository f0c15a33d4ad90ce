package reactive.sink

/** The receiving end that an observer hands a failure to. */
interface ErrorSink {
    fun onError(e: Throwable)
}
