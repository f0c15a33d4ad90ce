package ui

import app.dispatch4.Quintuple
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function5

/**
 * Puts five latest values together as a [Quintuple] (the chat screen's send click with the
 * profile, the input text, the reply state and the recording), whether they come as five
 * arguments or as one array.
 */
class TupleCombiner private constructor() :
    Function5<Any, Any, Any, Any, Any, Quintuple<Any, Any, Any, Any, Any>>,
    Function<Array<Any>, Quintuple<Any, Any, Any, Any, Any>> {

    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any): Quintuple<Any, Any, Any, Any, Any> =
        Quintuple(t1, t2, t3, t4, t5)

    override fun apply(values: Array<Any>): Quintuple<Any, Any, Any, Any, Any> =
        Quintuple(values[0], values[1], values[2], values[3], values[4])

    companion object {
        @JvmField
        val INSTANCE = TupleCombiner()
    }
}
