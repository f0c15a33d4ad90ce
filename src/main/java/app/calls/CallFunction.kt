package app.calls

import io.reactivex.rxjava3.functions.Function

/**
 * A mapping step bound to one call and an id; [kind] picks what it does. Kind 10 pairs each new
 * state of [call]'s state stream with the call it belongs to.
 */
class CallFunction(val call: Any?, val id: Int, val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        10 -> Pair(call, value)
        else -> throw IllegalStateException("Unknown call function kind $kind")
    }
}
