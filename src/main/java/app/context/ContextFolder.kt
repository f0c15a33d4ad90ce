/*
 * Supplies two fold operations for CombinedContext, chosen by kind. Kind 0 joins element names for
 * toString. Kind 1 adds one element to an accumulated context, dropping any old element with the
 * same key and moving a ContinuationInterceptor to the newest position, where get finds it first.
 */
package app.context

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class ContextFolder(val kind: Int) : (Any?, Any?) -> Any? {
    companion object {
        val APPEND_NAMES = ContextFolder(0)
        val COMBINE_CONTEXTS = ContextFolder(1)
    }

    override fun invoke(acc: Any?, item: Any?): Any? {
        return when (kind) {
            0 -> {
                val s = acc as String
                val element = item as CoroutineContext.Element
                // Starting from "", element a gives "a", and then b gives "a, b".
                if (s.isEmpty()) element.toString() else "$s, $element"
            }
            else -> {
                val c = acc as CoroutineContext
                val element = item as CoroutineContext.Element
                val minusKey = c.minusKey(element.key)
                // Once the same key is removed and nothing is left, the element alone is the
                // result.
                if (minusKey === EmptyContext) element else {
                    val interceptor = minusKey[ContinuationInterceptor] as ContinuationInterceptor?
                    if (interceptor == null) CombinedContext(element, minusKey) else {
                        val left = minusKey.minusKey(ContinuationInterceptor)
                        // With an interceptor i and other elements L, the result is i on top of
                        // the new element over L. If only i remained, i is placed directly over
                        // the element.
                        if (left === EmptyContext) CombinedContext(interceptor, element) else
                            CombinedContext(interceptor, CombinedContext(element, left))
                    }
                }
            }
        }
    }
}
