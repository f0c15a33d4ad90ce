package imaging

import io.reactivex.rxjava3.functions.Function

/**
 * Turns each step's Result back into its value, throwing the failure it holds so the stream
 * fails with it; a plain value passes through.
 */
class ResultUnwrapper private constructor() : Function<Any, Any> {

    override fun apply(o: Any): Any = if (o is Result<*>) o.getOrThrow()!! else o

    companion object {
        @JvmField
        val INSTANCE = ResultUnwrapper()
    }
}
