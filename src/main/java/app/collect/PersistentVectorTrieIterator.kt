/*
 * Walks the leaves of a 32-wide trie in index order, keeping path as one node per level from root
 * to leaf; each step refills only the levels whose 5-bit index digit changed.
 */
package app.collect

import java.util.NoSuchElementException

internal class PersistentVectorTrieIterator(root: Array<Any?>, index: Int, size: Int, @JvmField var height: Int)
    : AbstractPersistentIterator(index, size) {

    @JvmField var path = arrayOfNulls<Array<Any?>>(height)

    @JvmField var atEnd = (index == size)

    init {
        path[0] = root
        // At the end the path is built for index - 1, so the leaf still holds the last element and
        // previous can return it without moving the path.
        fillPath(index - (if (atEnd) 1 else 0), 1)
    }

    private fun currentValue() = path[height - 1]!![index and 0x1f]

    fun fillPath(index: Int, startLevel: Int) {
        var level = startLevel
        var shift = (height - startLevel) * 5
        while (level < height) {
            path[level] = path[level - 1]!![index.shr(shift) and 0x1f] as Array<Any?>?
            shift -= 5
            ++level
        }
    }

    // Skips the levels whose segment equals toRebalance and refills the path below them.
    private fun rebalancePath(toRebalance: Int) {
        var shift = 0
        while ((index.shr(shift) and 0x1f) == toRebalance) {
            shift += 5
        }
        if (shift > 0) {
            // Example with height 3, next reaching 1024: the two low digits are 0, so shift
            // becomes 10, startLevel is 0, and levels 1 and 2 are refilled.
            val startLevel = (height - 1) - shift / 5
            fillPath(index, startLevel + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val res = currentValue()
        ++index
        if (index == size) {
            atEnd = true
        } else {
            rebalancePath(0)
        }
        return res
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        --index
        if (atEnd) {
            atEnd = false
            return currentValue()
        }
        rebalancePath(31)
        return currentValue()
    }

}
