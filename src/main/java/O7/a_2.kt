package O7

import io.reactivex.rxjava3.functions.BiFunction

/**
 * Combiner that pairs the latest value of two streams, as combineLatest and zip callers use it;
 * W and Y are the two shared instances the code refers to.
 */
class a_2 private constructor() : BiFunction<Any, Any, Pair<Any, Any>> {
    override fun apply(first: Any, second: Any): Pair<Any, Any> = Pair(first, second)

    companion object {
        @JvmField
        val W = a_2()

        @JvmField
        val Y = a_2()
    }
}
