package flags

import io.reactivex.rxjava3.functions.Function

/**
 * Combines a flag with another, picked by [kind]: 4 holds only when both the result it maps (a
 * chat refresh that succeeded, DispatchHolder kind 25) and [flag] (the incoming value) hold.
 */
class BooleanMapper(val flag: Boolean, val kind: Int) : Function<Boolean, Boolean> {
    override fun apply(value: Boolean): Boolean = when (kind) {
        4 -> value && flag
        else -> throw IllegalStateException("Unknown flag mapper kind $kind")
    }
}
