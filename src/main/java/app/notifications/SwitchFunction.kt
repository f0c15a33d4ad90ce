/*
 * Provides three one-argument lambdas chosen by switchingValue and shared through companion
 * constants: an entry filter, an entry formatter and a pictureId reader for SimpleCall.
 */
package app.notifications

import kotlin.jvm.internal.Lambda

class SwitchFunction(arity: Int, private val switchingValue: Int) : Lambda<Any?>(arity), (Any) -> Any? {
    override fun invoke(i: Any): Any? {
        when (switchingValue) {
            // Keeps every entry except the one keyed "id"; a non-String key makes the cast throw.
            0 -> return ((i as MutableMap.MutableEntry<*, *>).key as String) != "id"
            1 -> {
                val entry = i as MutableMap.MutableEntry<Any, Any>
                // For example, key "title" with value "x" gives "    title: x".
                return "    " + (entry.key as String) + ": " + (entry.value as String)
            }
            else -> {
                // VALUE_SELECTOR
                val simpleCall = i as SimpleCall
                return simpleCall.pictureId
            }
        }
    }

    companion object {
        @JvmField val ENTRY_FILTER = SwitchFunction(1, 0)
        @JvmField val ENTRY_FORMATTER = SwitchFunction(1, 1)
        @JvmField val VALUE_SELECTOR = SwitchFunction(1, 2)
    }
}
