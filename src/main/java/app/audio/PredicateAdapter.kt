/*
 * Wraps a Kotlin function as a java.util.function.Predicate. Every kind calls the function in the
 * same way.
 */
package app.audio

import java.util.function.Predicate

internal class PredicateAdapter(private val function: (Any) -> Boolean, private val kind: Int) : Predicate<Any> {

    override fun test(o: Any): Boolean {
        return when (kind) {
            0 -> function(o)
            1 -> function(o)
            2 -> function(o)
            3 -> function(o)
            4 -> function(o)
            else -> function(o)
        }

    }

}
