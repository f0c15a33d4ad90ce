package O7

import app.pairs.PairCombiner

/**
 * The pairing combiner under its named form: [PAIR] is the same combiner as [PairCombiner.INSTANCE].
 */
object CombineFunctions {
    @JvmField
    val PAIR = PairCombiner.INSTANCE
}
