package app.chat2

import java.util.function.BiFunction

/**
 * A Map.compute step, picked by [kind]: 1 changes only an entry that is there (through
 * [transform]) and leaves an absent key absent; other kinds store the transformed value even
 * for an absent key.
 */
class ComputeFunction<V>(private val transform: (V) -> V, private val kind: Int) : BiFunction<Any?, V?, V?> {

    override fun apply(key: Any?, value: V?): V? = when (kind) {
        1 -> if (value != null) transform(value) else null
        else -> @Suppress("UNCHECKED_CAST") transform(value as V)
    }
}
