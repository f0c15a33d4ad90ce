package support

import java.util.Optional
import io.reactivex.rxjava3.functions.Function

/**
 * Steps of the dialer's actions, by kind. 14 turns the current call (an Optional, empty when
 * there is none) into [value], the number that the step that follows (TransferFunction kind 1)
 * calls; with [callRequired] an empty Optional fails instead.
 */
class SupportFunctions(
    private val kind: Int,
    private val value: String,
    private val callRequired: Boolean
) : Function<Any, Any> {
    override fun apply(t: Any): Any = when (kind) {
        14 -> {
            val current = t as Optional<*>
            if (callRequired && !current.isPresent) throw IllegalStateException("No current call")
            value
        }
        else -> throw IllegalStateException("Unknown support function $kind")
    }
}
