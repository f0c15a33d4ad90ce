package app.listener

/** Turns a value into a future of the next one: Guava's AsyncFunction, as future transforms chain it. */
typealias Listener = com.google.common.util.concurrent.AsyncFunction<Any?, Any?>
