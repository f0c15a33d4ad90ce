package outline

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.functions.Function5
import io.reactivex.rxjava3.functions.Function6

/**
 * Turns a combiner of a fixed number of values into the array form that zipArray takes. The kind
 * names the combiner's form; the values are handed over in the order of the zipped sources.
 */
class ZipAdapter(
    private val kind: Int,
    private val combiner: Any,
) : Function<Array<Any>, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(values: Array<Any>): Any = when (combiner) {
        is BiFunction<*, *, *> -> (combiner as BiFunction<Any, Any, Any>).apply(values[0], values[1])
        is Function3<*, *, *, *> -> (combiner as Function3<Any, Any, Any, Any>).apply(values[0], values[1], values[2])
        is Function4<*, *, *, *, *> ->
            (combiner as Function4<Any, Any, Any, Any, Any>).apply(values[0], values[1], values[2], values[3])
        is Function5<*, *, *, *, *, *> ->
            (combiner as Function5<Any, Any, Any, Any, Any, Any>).apply(values[0], values[1], values[2], values[3], values[4])
        is Function6<*, *, *, *, *, *, *> ->
            (combiner as Function6<Any, Any, Any, Any, Any, Any, Any>)
                .apply(values[0], values[1], values[2], values[3], values[4], values[5])
        else -> throw IllegalArgumentException("ZipAdapter kind $kind: unknown combiner $combiner")
    }
}
