package app.handlers

import io.reactivex.rxjava3.functions.Function

/**
 * A mapping step bound to the context it ran in and a flag; [kind] picks what it does. Kind 14
 * pairs the server's answer with the flag the action was started with.
 */
class CapturedFlagFunction(val context: Any?, val flag: Boolean, val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        14 -> Pair(value, flag)
        else -> throw IllegalStateException("Unknown function kind $kind")
    }
}
