/*
 * Iterates a vector kept as a 32-wide trie plus a tail array: positions before the tail start go
 * to a PersistentVectorTrieIterator, and later ones read the tail directly.
 */
package app.collect

import java.util.NoSuchElementException

internal class PersistentVectorIterator(
    index: Int,
    size: Int,
    height: Int,
    root: Array<Any?>,
    private val tail: Array<Any?>) : AbstractPersistentIterator(index, size) {

    private val trie: PersistentVectorTrieIterator

    init {
        // Rounds size - 1 down to a multiple of 32: size 70 gives 64, so the trie covers indices
        // 0..63 and the tail covers 64..69.
        val tailStartIndex = size - 1 and 0x1f.inv()
        val trieIndex = if (index > tailStartIndex) tailStartIndex else index
        trie = PersistentVectorTrieIterator(root, trieIndex, tailStartIndex, height)
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return if (trie.hasNext()) {
            ++index
            trie.next()
        } else {
            tail[index++ - trie.size]
        }
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        return if (index <= trie.size) {
            --index
            trie.previous()
        } else {
            tail[--index - trie.size]
        }
    }

}
