/*
 * Read-only list backed by one array: size, get and both searches read the array directly, and
 * listIterator hands iteration to an ArrayIterator after checking the start position.
 */
package app.collect

import app.checks.checkElementIndex
import app.checks.checkPositionIndex
import app.immutable.LibraryList

internal class PersistentVector(private val elements: Array<Any?>) : AbstractPersistentList(),
                                                                     LibraryList {

    companion object {
        val EMPTY = PersistentVector(arrayOf())
    }

    override val size: Int
        get() = elements.size

    override fun get(index: Int): Any? {
        checkElementIndex(index, size)
        return elements[index]
    }

    override fun indexOf(element: Any?): Int {
        // Array.indexOf compares with equals and returns -1 when nothing matches; lastIndexOf
        // searches the same way from the end.
        return elements.indexOf(element)
    }

    override fun lastIndexOf(element: Any?): Int {
        return elements.lastIndexOf(element)
    }

    override fun listIterator(index: Int): ListIterator<Any?> {
        checkPositionIndex(index, elements.size)
        return ArrayIterator(index, elements.size, elements)
    }

}
