/*
 * Decodes header fields from source and keeps a dynamic table of recent entries whose indexes
 * continue after those of c9.d_2.a. The table array fills from its end downward, so live entries
 * lie from nextSlot + 1 to the last slot, newest first. entryCount counts them and tableSize sums
 * their c values. insertEntry records each entry in headerList and in the table, evicting the
 * oldest to stay within maxTableSize, and get resolves indexes against both tables.
 */
package app.hpack

import app.util.x2_2
import java.io.EOFException
import java.io.IOException

class HeaderReader(
    input: c9.q_2
) {
    @JvmField
    var maxTableSize: Int = 4096
    @JvmField
    val headerList: ArrayList<c9.a_2> = ArrayList()
    @JvmField
    var tableSize: Int = 0
    @JvmField
    var entryCount: Int = 0
    @JvmField
    val source: i9.z_2 = x2_2.b(input)
    @JvmField
    var dynamicTable: Array<c9.a_2?> = arrayOfNulls(8)
    @JvmField
    var nextSlot: Int = dynamicTable.size - 1

    @Throws(IOException::class)
    operator fun get(index: Int): i9.i {
        if (index >= 0 && index <= c9.d_2.a.size - 1) {
            return c9.d_2.a[index].a
        }
        val dynamicIndex: Int = this.nextSlot + 1 + (index - c9.d_2.a.size)
        if (dynamicIndex >= 0 && dynamicIndex < this.dynamicTable.size) {
            return this.dynamicTable[dynamicIndex]!!.a
        }
        throw IOException("Header index too large " + (index + 1))
    }

    /**
     * Removes the oldest entries from the last slot down until bytesToRecover is covered, then
     * shifts the survivors so they end at the last slot again. With slots 4 to 7 live and two
     * evicted, slots 4 and 5 move to 6 and 7 and nextSlot goes from 3 to 5.
     */
    fun evictEntries(bytesToRecover: Int): Int {
        var bytesToRecover: Int = bytesToRecover
        var evictedCount: Int = 0
        if (bytesToRecover > 0) {
            var i: Int = this.dynamicTable.size - 1
            // Entries are evicted from the oldest end of the table.
            while (i >= this.nextSlot && bytesToRecover > 0) {
                val entry: c9.a_2 = this.dynamicTable[i]!!
                val size: Int = entry.c
                bytesToRecover -= size
                this.tableSize -= size
                --this.entryCount
                ++evictedCount
                --i
            }
            System.arraycopy(
                this.dynamicTable,
                this.nextSlot + 1,
                this.dynamicTable,
                this.nextSlot + 1 + evictedCount,
                this.entryCount
            )
            this.nextSlot += evictedCount
        }
        return evictedCount
    }

    fun insertEntry(entry: c9.a_2) {
        this.headerList.add(entry)
        val maxSize: Int = this.maxTableSize
        val entrySize: Int = entry.c
        // An entry over the limit empties the table and is not stored, though headerList keeps it.
        if (entrySize > maxSize) {
            this.dynamicTable.fill(null)
            this.nextSlot = this.dynamicTable.size - 1
            this.entryCount = 0
            this.tableSize = 0
            return
        }
        this.evictEntries(this.tableSize + entrySize - maxSize)
        // The array only grows when full, with nextSlot at -1. Eight entries move to slots 8 to 15
        // of a 16-slot array, and nextSlot becomes 7.
        if (this.entryCount + 1 > this.dynamicTable.size) {
            val doubled: Array<c9.a_2?> = arrayOfNulls(this.dynamicTable.size * 2)
            System.arraycopy(
                this.dynamicTable,
                0,
                doubled,
                this.dynamicTable.size,
                this.dynamicTable.size
            )
            this.nextSlot = this.dynamicTable.size - 1
            this.dynamicTable = doubled
        }
        val slot: Int = this.nextSlot--
        this.dynamicTable[slot] = entry
        ++this.entryCount
        this.tableSize += entrySize
    }

    @Throws(EOFException::class)
    fun readByteString(): i9.i {
        val firstByte: Byte = this.source.g()
        // The top bit flags Huffman coding, and the low seven bits begin the length.
        val huffmanEncoded: Boolean = (firstByte.toInt() and 0x80) == 128
        val length: Long = this.readInt(firstByte.toInt() and 0xff, 127).toLong()
        if (huffmanEncoded) {
            val decoded: i9.f_2 = i9.f_2()
            val root: B3.b_2 = c9.x_2.c
            var node: B3.b_2 = root
            var current: Int = 0
            var currentBits: Int = 0
            var read: Long = 0L
            // Walk the Huffman tree one byte at a time.
            while (read < length) {
                val next: Byte = this.source.g()
                current = (current shl 8) or (next.toInt() and 0xff)
                currentBits += 8
                // Each buffered byte indexes the current node's X array. A child with null X adds
                // its V to decoded, consumes only its W bits and restarts at root; otherwise all 8
                // bits are consumed.
                while (currentBits >= 8) {
                    val children = (node.X as Array<B3.b_2?>?)!!
                    node = children[(current ushr (currentBits - 8)) and 0xff]!!
                    if (node.X == null) {
                        decoded.K(node.V)
                        currentBits -= node.W
                        node = root
                    } else {
                        currentBits -= 8
                    }
                }
                read++
            }

            // Decode the remaining bits that do not fill a whole byte.
            while (currentBits > 0) {
                val children = (node.X as Array<B3.b_2?>?)!!
                val child: B3.b_2 = children[(current shl (8 - currentBits)) and 0xff]!!
                // Trailing bits that reach an inner node or do not cover a whole symbol are
                // dropped.
                if (child.X != null) {
                    break
                }

                val childBits: Int = child.W
                if (childBits > currentBits) {
                    break
                }

                decoded.K(child.V)
                currentBits -= childBits
                node = root
            }

            return decoded.q(decoded.V)
        }
        return this.source.i(length)
    }

    @Throws(EOFException::class)
    fun readInt(firstByte: Int, prefixMask: Int): Int {
        val prefix: Int = firstByte and prefixMask
        if (prefix < prefixMask) {
            return prefix
        }
        var result: Int = prefixMask
        var shift: Int = 0
        while (true) {
            val next: Byte = this.source.g()
            val value: Int = next.toInt() and 0xff
            if ((next.toInt() and 0x80) == 0) {
                return result + (value shl shift)
            }

            result += (next.toInt() and 0x7f) shl shift
            shift += 7
        }
    }
}
