package pins

import io.reactivex.rxjava3.functions.Function

/**
 * Kind 25: the number that a conference with [pin] is joined by, once the system parameters have
 * come (the pin itself). [exact] is kept for callers that pass it.
 */
class PinMatcher(val kind: Int, val pin: String, val exact: Boolean) : Function<Any, String> {
    override fun apply(parameters: Any): String = pin
}
