package app.session

import io.reactivex.rxjava3.functions.BiConsumer

/**
 * The callback a Single's doOnEvent operator hands each outcome to: the value and a null error on
 * success, a null value and the error on failure.
 */
typealias ResultCallback = BiConsumer<Any, Throwable>

/**
 * Hands one outcome to the callback: its accept, which Kotlin does not let take the null half, as
 * RxJava marks both arguments non-null.
 */
fun ResultCallback.acceptOutcome(value: Any?, error: Throwable?) = ResultCallbacks.accept(this, value, error)
