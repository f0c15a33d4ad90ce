package fb

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * The chat view model's value mappings, one constant per use. d0: the draft (chat id, text) to
 * its text. h0: the draft to whether the user types (text not blank). e0, f0, g0: a request's
 * Result (edit or delete, forward, react) to its error, empty when it succeeded.
 */
class c1_2 private constructor(private val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        0 -> (value as Pair<*, *>).second.toString()
        1 -> (value as Pair<*, *>).second.toString().isNotBlank()
        else -> Optional.ofNullable((value as Result<*>).exceptionOrNull())
    }

    companion object {
        @JvmField
        val d0 = c1_2(0)

        @JvmField
        val h0 = c1_2(1)

        @JvmField
        val e0 = c1_2(2)

        @JvmField
        val f0 = c1_2(2)

        @JvmField
        val g0 = c1_2(2)
    }
}
