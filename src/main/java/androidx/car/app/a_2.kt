// The app's error-to-result functions under the short name androidx.car.app.a_2 that the dial and
// call chains call (onErrorReturn).
package androidx.car.app

/**
 * Turns a chain's error into a value, by kind: 16 gives an ErrorResult (the no-calls keypad's
 * dial result, shown as an error), 23 a core.ResultBox holding the error (the assistant's call by name).
 */
class a_2(private val kind: Int) : io.reactivex.rxjava3.functions.Function<Throwable, Any> {
    override fun apply(error: Throwable): Any = when (kind) {
        16 -> com.telvafen.syronor.dialer.ErrorResult(error)
        else -> core.ResultBox(error)
    }
}
