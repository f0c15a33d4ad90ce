package A

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.functions.Function5

/**
 * The combiner of a combineLatest or zip over an array of sources: hands the array's values to
 * the given function of fixed arity. Kind 3 takes a two-argument function, 4 three, 5 four and
 * 6 five; any other kind takes a function of the whole array.
 */
class x0_2(private val kind: Int, private val combiner: Any) : Function<Array<Any>, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(values: Array<Any>): Any {
        val arity = if (kind in 3..6) kind - 1 else values.size
        if (values.size != arity) {
            throw IllegalArgumentException("Array of size $arity expected but got ${values.size}")
        }
        return when (kind) {
            3 -> (combiner as BiFunction<Any, Any, Any>).apply(values[0], values[1])
            4 -> (combiner as Function3<Any, Any, Any, Any>).apply(values[0], values[1], values[2])
            5 -> (combiner as Function4<Any, Any, Any, Any, Any>).apply(values[0], values[1], values[2], values[3])
            6 -> (combiner as Function5<Any, Any, Any, Any, Any, Any>)
                .apply(values[0], values[1], values[2], values[3], values[4])
            else -> (combiner as Function<Array<Any>, Any>).apply(values)
        }
    }
}
