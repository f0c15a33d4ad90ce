package app.rxobserver

/** Receives a stream's values, its failure and its end. */
interface EventObserver {
    fun onNext(value: Any?)
    fun onError(throwable: Throwable)
    fun complete()
}
