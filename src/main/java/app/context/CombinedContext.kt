/*
 * Holds coroutine context elements as an immutable chain, in which each node pairs one element
 * with the context to its left. The chain ends in a plain element, not in EmptyContext. Lookups
 * walk from the newest element leftward, fold visits the oldest first, and minusKey rebuilds only
 * as much of the chain as it must. plus folds the argument's elements onto this chain through
 * ContextFolder, which keeps keys unique. equals treats two chains as sets of elements.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

class CombinedContext(
    private val element: CoroutineContext.Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * The walk is iterative rather than recursive, so long chains do not deepen the stack; the
     * first element whose key matches wins.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Recursing into left first hands the operation the oldest element first and this node's
     * element last.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation.invoke(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Identity with the old left means the key was absent, so this node is reused. If left
            // shrank to EmptyContext, the element alone becomes the context.
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * Counting starts at 2 for this node's element plus the tail element. For example, a node
     * holding a whose left is a node holding b with tail c gives 3.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            val next = cur.left as? CombinedContext ?: return size
            cur = next
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean =
        this[element.key] == element

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is CombinedContext -> return false
            else -> {
                val context = other as CombinedContext
                // Equal size, plus each element of this being found by its key in the other, means
                // both hold the same elements. The final cast relies on the chain ending in a
                // plain element.
                if (context.size() != this.size()) {
                    return false
                } else {
                    var cur = this
                    while (true) {
                        if (!context.contains(cur.element)) {
                            return false
                        }
                        val next = cur.left
                        if (next is CombinedContext) {
                            cur = next
                        } else {
                            return context.contains(next as CoroutineContext.Element)
                        }
                    }
                }
            }
        }
    }

    /**
     * Addition makes the hash independent of the order in which the element and the left context
     * combine.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String = "[${fold("", ContextFolder.APPEND_NAMES)}]"

    /**
     * Each element of the argument is folded onto this chain in turn, so it replaces any element
     * that has the same key.
     */
    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyContext) this else
            context.fold(this, ContextFolder.COMBINE_CONTEXTS) as CoroutineContext
}
