package chat

/**
 * Applies a step to a stored value, picked by [kind]: 1 gives the value as [transform] makes it
 * (used to bring a message kept aside up to date the same way as the listed one).
 */
class MapValueFunction<V>(private val kind: Int, private val transform: (Any?) -> Any?) : (V) -> V {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: V): V = when (kind) {
        1 -> transform(value) as V
        else -> value
    }
}
