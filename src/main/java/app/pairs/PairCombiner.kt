package app.pairs

import io.reactivex.rxjava3.functions.BiFunction

/** Combines two values into a Pair, first with second. */
class PairCombiner : BiFunction<Any, Any, Pair<Any, Any>> {

    override fun apply(first: Any, second: Any): Pair<Any, Any> = Pair(first, second)

    companion object {
        @JvmField
        val INSTANCE = PairCombiner()
    }
}
