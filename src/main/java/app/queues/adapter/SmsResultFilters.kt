package app.queues.adapter

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

// Combines two flags with AND, and lets through every result that is not NoOp.
class SmsResultFilters : Function<Any, Any>, Predicate<Any> {
    override fun apply(t1: Any): Any {
        // Expects a pair of Booleans; any other type fails the cast.
        val pair = t1 as Pair<*, *>
        val (first, second) = pair
        return first as Boolean && second as Boolean
    }

    override fun test(result: Any): Boolean {
        val value = (result as Result<*>).getOrNull()
        // Failures yield null and so always pass the filter.
        return value != NoOp
    }

    companion object {
        val COMBINER = SmsResultFilters()
        val FILTER = SmsResultFilters()
    }
}
