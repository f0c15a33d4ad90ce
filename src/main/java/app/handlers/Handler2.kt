package app.handlers

/** Handles each item a source delivers. */
interface Handler2 {
    fun onNext(value: Any?)
}
