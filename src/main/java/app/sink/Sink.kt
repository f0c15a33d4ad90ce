package app.sink

/** Takes one value at a time. */
interface Sink {
    fun accept(value: Any?)
}
