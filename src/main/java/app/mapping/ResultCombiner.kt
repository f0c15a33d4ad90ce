package app.mapping

import io.reactivex.rxjava3.functions.Function

/**
 * Joins a stream's value with what the mapper was made with, by kind: 6 gives the kept list page
 * [with] again on each update (so the screen redraws it), 7 pairs a list result with the sink
 * type [with] it was made for (result to sink type), as the chat list's result filters read it.
 */
class ResultCombiner(private val kind: Int, private val with: Any) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        6 -> with
        7 -> Pair(value, with)
        else -> throw IllegalStateException("Unknown result combiner kind $kind")
    }
}
