/*
 * Read-only list over an enum's constants that expects each constant to be stored at the position
 * of its ordinal.
 */
package enums

import app.readonly.AbstractReadOnlyList
import java.io.Serializable
import kotlin.enums.EnumEntries

internal class EnumEntriesList<E : Enum<E>>(val entries: Array<E>) : AbstractReadOnlyList<E>(), EnumEntries<E>, Serializable {

    override val size: Int get() = entries.size

    /**
     * Lookup is one array read: the constant is present only if the slot at its ordinal holds that
     * very object.
     */
    override fun contains(element: E): Boolean {
        // Check that ordinal is in bounds and that we have element on that specific position
        return entries.getOrNull(element.ordinal) === element
    }

    override fun get(index: Int): E {
        val length = entries.size
        if (index in 0 until length) {
            return entries[index]
        }
        throw IndexOutOfBoundsException("index: $index, size: $length")
    }

    override fun indexOf(element: E): Int {
        element.ordinal.let {
            if (entries.getOrNull(it) === element) return it
        }
        return -1
    }

    /**
     * A constant can sit only at its ordinal, so its first and last index are the same.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)
}
