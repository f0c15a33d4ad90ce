/*
 * Walks an ArrayMap2 by index and returns, according to kind, a MapEntry, the key or the value at
 * each position. The constructor records the map's modCount and calls skipToNext before the first
 * next(). Each next() calls checkModification and stops with NoSuchElementException once the index
 * reaches the map's length. It then stores the position in lastIndex and calls skipToNext again.
 */
package util.arraymap

import app.rx2.AbstractIterator

/**
 * Iterates an [ArrayMap2]; [kind] 0 yields entries, 1 keys and anything else values.
 */
internal class MapIterator(map: ArrayMap2, private val kind: Int) : AbstractIterator(0), MutableIterator<Any?> {

    init {
        target = map
        // lastIndex stays -1 until next() returns an element.
        lastIndex = -1
        expectedModCount = map.modCount
        skipToNext()
    }

    override fun next(): Any? {
        when (kind) {
            0 -> {
                checkModification()
                val current = index
                val map = target as ArrayMap2
                if (current >= map.length) {
                    throw NoSuchElementException()
                }
                index = current + 1
                lastIndex = current
                // The entry reads through to the map, so it sees later changes at that index.
                val entry = MapEntry(map, current)
                skipToNext()
                return entry
            }
            1 -> {
                checkModification()
                val current = index
                val map = target as ArrayMap2
                if (current >= map.length) {
                    throw NoSuchElementException()
                }
                index = current + 1
                lastIndex = current
                val key = map.keysArray[current]
                skipToNext()
                return key
            }
            else -> {
                checkModification()
                val current = index
                val map = target as ArrayMap2
                if (current >= map.length) {
                    throw NoSuchElementException()
                }
                index = current + 1
                lastIndex = current
                val values = map.valuesArray!!
                val value = values[lastIndex]
                skipToNext()
                return value
            }
        }
    }
}
