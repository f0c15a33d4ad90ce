package combiners

import io.reactivex.rxjava3.functions.BiFunction

/** Joins two channel ids (the call and the silent-mode channel) into the pair the channel dump reads. */
object ChannelCombiner {
    @JvmField
    val JOIN: BiFunction<String, String, Pair<String, String>> = BiFunction { first, second -> Pair(first, second) }
}
