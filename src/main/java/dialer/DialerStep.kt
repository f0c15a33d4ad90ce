package dialer

import io.reactivex.rxjava3.functions.Function

/**
 * The dialer's step on a call it placed, picked by [kind]: 3 gives the placed call's controller
 * on as the result of the call request.
 */
class DialerStep(
    private val dialer: Any?,
    private val kind: Int
) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        3 -> value
        else -> throw IllegalStateException("Unknown dialer step $kind")
    }
}
