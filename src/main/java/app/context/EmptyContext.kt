/*
 * Represents the context with no elements: lookups give null, folds return the initial value, and
 * removing a key changes nothing. plus returns its argument, so adding anything to it yields that
 * context itself.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

object EmptyContext : CoroutineContext, Serializable {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
    
    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun hashCode(): Int = 0
    
    override fun toString(): String = "EmptyCoroutineContext"
}
