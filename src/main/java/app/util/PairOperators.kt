package app.util

import io.reactivex.rxjava3.functions.BiFunction

/** Scan steps over pairs of consecutive values. */
object PairOperators {
    /**
     * Moves the window on by one: (previous, current) and a new value give (current, new value).
     * A value equal to the current one leaves the pair as it is, so an unchanged edit yields no
     * new pair contents.
     */
    @JvmField
    val SKIP_IDENTICALS: BiFunction<Pair<Any, Any>, Any, Pair<Any, Any>> = BiFunction { pair, value ->
        if (value == pair.second) pair else Pair(pair.second, value)
    }
}
