package app.session

import io.reactivex.rxjava3.functions.BiConsumer

/**
 * Hands one outcome to the callback a Single's doOnEvent operator takes: the value and a null error
 * on success, a null value and the error on failure.
 */
fun BiConsumer<Any, Throwable>.acceptOutcome(value: Any?, error: Throwable?) = ResultCallbacks.accept(this, value, error)
