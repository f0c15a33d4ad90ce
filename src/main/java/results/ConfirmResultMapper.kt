package results

import io.reactivex.rxjava3.functions.Function

/**
 * Maps a confirmation dialog's answer, selected by [kind]: 12 pairs the [state] the question was
 * asked about with the answer (true for the positive button).
 */
class ConfirmResultMapper(val kind: Int, val state: Any?) : Function<Any, Any> {
    override fun apply(answer: Any): Any = when (kind) {
        12 -> Pair(state, answer as Boolean)
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
