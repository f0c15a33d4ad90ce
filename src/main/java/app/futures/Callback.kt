package app.futures

/** Told of a source's values and of its failure. */
interface Callback {
    fun onNext(value: Any?)
    fun onError(throwable: Throwable)
}
