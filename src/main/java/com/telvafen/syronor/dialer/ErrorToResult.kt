package com.telvafen.syronor.dialer

/**
 * Turns a dial or call chain's error into a value (onErrorReturn), by kind: 16 gives an
 * ErrorResult (the no-calls keypad's dial result, shown as an error), 23 a core.ResultBox holding
 * the error (the assistant's call by name).
 */
class ErrorToResult(private val kind: Int) : io.reactivex.rxjava3.functions.Function<Throwable, Any> {
    override fun apply(error: Throwable): Any = when (kind) {
        16 -> ErrorResult(error)
        else -> core.ResultBox(error)
    }
}
