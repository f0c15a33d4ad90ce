package core

import io.reactivex.rxjava3.functions.Function

/**
 * Puts each value between two fixed ones, picked by [kind]: 13 gives a chat party update with
 * the conversation's file list and party, as Triple(files, party, update).
 */
class PairedMapper(private val first: Any?, private val kind: Int, private val second: Any?) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        13 -> Triple(first, second, value)
        else -> throw IllegalArgumentException("Unknown paired mapper $kind")
    }
}
