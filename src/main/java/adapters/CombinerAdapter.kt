package adapters

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Function4

/**
 * Lets a combiner of several values take them as the array that the many-source operators
 * (withLatestFrom with an array of sources, combineLatest) hand over. The array's size picks the
 * combiner's form (2 a BiFunction, 3 a Function3, 4 a Function4); [arity] is the kind its caller
 * tags it with and only names it in the error.
 */
class CombinerAdapter(private val arity: Int, private val combiner: Any) : Function<Array<Any>, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(values: Array<Any>): Any = when (values.size) {
        2 -> (combiner as BiFunction<Any, Any, Any>).apply(values[0], values[1])
        3 -> (combiner as Function3<Any, Any, Any, Any>).apply(values[0], values[1], values[2])
        4 -> (combiner as Function4<Any, Any, Any, Any, Any>).apply(values[0], values[1], values[2], values[3])
        else -> throw IllegalArgumentException("Array of size ${values.size} expected for combiner of kind $arity")
    }
}
