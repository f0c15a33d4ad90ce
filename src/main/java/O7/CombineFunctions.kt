package O7

/**
 * The pairing combiner under its named form: [PAIR] is the same combiner as [a_2.W].
 */
object CombineFunctions {
    @JvmField
    val PAIR = a_2.W
}
