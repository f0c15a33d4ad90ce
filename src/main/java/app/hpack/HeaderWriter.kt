/*
 * Encodes header fields into sink using the same integer and string formats that HeaderReader
 * reads, and keeps a dynamic table laid out and evicted like the reader's. writeHeaders emits a
 * pending size update first. It then writes each header as an index, a literal with an indexed
 * name, or a literal with a new name. Only the literal forms written with 64 go into the table
 * through insertEntry.
 */
package app.hpack

import java.util.ArrayList
import java.util.Arrays

class HeaderWriter(
    @JvmField val sink: i9.f_2
) {

    @JvmField
    var dynamicTable: Array<c9.a_2?> = arrayOfNulls(8)
    @JvmField
    var nextSlot: Int = dynamicTable.size - 1
    @JvmField
    var maxTableSize: Int = 4096
    @JvmField
    var sizeUpdatePending: Boolean = false

    @JvmField
    var smallestTableSize: Int = Int.MAX_VALUE
    @JvmField
    var tableBytes = 0
    @JvmField
    var entryCount = 0

    /**
     * Follows the same steps as HeaderReader.insertEntry. So both sides, fed the same entries
     * under the same maxTableSize, hold the same live entries in the same order.
     */
    fun insertEntry(entry: c9.a_2) {
        val targetSize: Int = maxTableSize
        val tableSizeDelta: Int = entry.c
        if (tableSizeDelta > targetSize) {
            this.dynamicTable.fill(
                null,
                0,
                this.dynamicTable.size
            )
            this.nextSlot = this.dynamicTable.size - 1
            this.entryCount = 0
            this.tableBytes = 0
        } else {
            this.evictEntries(this.tableBytes + tableSizeDelta - targetSize)
            val nextCount: Int = this.entryCount + 1
            if (nextCount > this.dynamicTable.size) {
                val newTable: Array<c9.a_2?> = arrayOfNulls(this.dynamicTable.size * 2)
                System.arraycopy(
                    this.dynamicTable,
                    0,
                    newTable,
                    this.dynamicTable.size,
                    this.dynamicTable.size
                )
                this.nextSlot = this.dynamicTable.size - 1
                this.dynamicTable = newTable
            }

            val updateSlot: Int = this.nextSlot--
            this.dynamicTable[updateSlot] = entry
            entryCount += 1
            tableBytes += tableSizeDelta
        }
    }

    /**
     * Evicts like HeaderReader.evictEntries but returns nothing, and also nulls the slots vacated
     * below the shifted block.
     */
    fun evictEntries(bytesToRecover: Int) {
        var bytesToRecover: Int = bytesToRecover
        if (bytesToRecover > 0) {
            var index: Int = this.dynamicTable.size - 1
            var evictedCount: Int = 0

            while (index >= this.nextSlot) {
                if (bytesToRecover <= 0) {
                    break
                }

                bytesToRecover -= this.dynamicTable[index]!!.c
                tableBytes -= this.dynamicTable[index]!!.c
                entryCount -= 1
                ++evictedCount
                --index
            }

            System.arraycopy(
                this.dynamicTable,
                this.nextSlot + 1,
                this.dynamicTable,
                this.nextSlot + 1 + evictedCount,
                entryCount
            )
            Arrays.fill(this.dynamicTable, this.nextSlot + 1, this.nextSlot + 1 + evictedCount, null)
            this.nextSlot += evictedCount
        }
    }

    /**
     * Values below maxValue share one byte with setMask. Larger ones write maxValue, then the
     * excess in 7-bit groups, low group first, with 0x80 on every byte but the last. Example: 1337
     * with maxValue 31 and setMask 0 writes 31, 154, 10.
     */
    fun writeInt(value: Int, maxValue: Int, setMask: Int) {
        if (value < maxValue) {
            this.sink.K(value or setMask)
        } else {
            this.sink.K(setMask or maxValue)

            var remaining: Int = value - maxValue
            while (remaining >= 128) {
                this.sink.K(0x80 or (remaining and 0x7f))
                remaining = remaining ushr 7
            }

            this.sink.K(remaining)
        }
    }

    /**
     * Sums c9.x_2.b over the bytes as a bit count and rounds up with (bits + 7) shr 3. For
     * example, 20 bits make 3 bytes, so a 4-byte string is coded and a 3-byte one is not.
     */
    fun writeByteString(data: i9.i) {
        var bits: Long = 0
        val size: Int = data.b()

        for (i in 0 until size) {
            bits += c9.x_2.b[data.g(i).toInt() and 255].toLong()
        }

        // Huffman-encode only when it makes the string shorter.
        if (((bits + 7) shr 3).toInt() < data.b()) {
            val buffer: i9.f_2 = i9.f_2()
            val byteCount: Int = data.b()
            var accumulator: Long = 0
            var accumulatorBits: Int = 0

            for (i in 0 until byteCount) {
                val symbol: Int = data.g(i).toInt() and 255
                val code: Int = c9.x_2.a[symbol]
                val codeBitCount: Byte = c9.x_2.b[symbol]
                accumulator = (accumulator shl codeBitCount.toInt()) or code.toLong()
                accumulatorBits += codeBitCount

                while (accumulatorBits >= 8) {
                    accumulatorBits -= 8
                    buffer.K((accumulator shr accumulatorBits).toInt())
                }
            }

            // The last partial byte keeps its code bits on top and ones below. With 3 bits left,
            // 255 ushr 3 fills the low 5 bits.
            if (accumulatorBits > 0) {
                buffer.K(((255L ushr accumulatorBits) or (accumulator shl (8 - accumulatorBits))).toInt())
            }

            val huffmanBytes: i9.i = buffer.q(buffer.V)
            // Mask 128 sets the bit that readByteString takes as the Huffman flag, while the plain
            // branch uses 0.
            this.writeInt(huffmanBytes.b(), 127, 128)
            this.sink.H(huffmanBytes)
        } else {
            this.writeInt(data.b(), 127, 0)
            this.sink.H(data)
        }
    }

    fun writeHeaders(list: ArrayList<c9.a_2>) {
        // smallestTableSize is written first only when it is below maxTableSize, and maxTableSize
        // is always written after it, each with a 5-bit prefix and mask 32. smallestTableSize is
        // then reset to Int.MAX_VALUE.
        if (sizeUpdatePending) {
            if (this.smallestTableSize < this.maxTableSize) {
                this.writeInt(this.smallestTableSize, 31, 32)
            }
            sizeUpdatePending = false
            smallestTableSize = Int.MAX_VALUE
            this.writeInt(this.maxTableSize, 31, 32)
        }

        for (i in 0 until list.size) {
            val header: c9.a_2 = list[i]
            val name: i9.i = header.a.n()
            val staticIndex: Int? = c9.d_2.b[name]
            val value: i9.i = header.b
            var headerIndex: Int = -1
            var headerNameIndex: Int = -1
            if (staticIndex != null) {
                headerNameIndex = staticIndex + 1
                // Only one-based positions 2 to 7 are compared by value, against that entry and
                // the next; a match on the next gives staticIndex + 2. Elsewhere just the name
                // index is kept.
                if (headerNameIndex in 2..7) {
                    if (c9.d_2.a[staticIndex].b == value) {
                        headerIndex = headerNameIndex
                    } else if (c9.d_2.a[headerNameIndex].b == value) {
                        headerIndex = staticIndex + 2
                    }
                }
            }
            if (headerIndex == -1) {
                // Scans the dynamic table newest first. Written indexes are one-based, so the
                // newest entry, at nextSlot + 1, gets the size of c9.d_2.a plus one. A name-only
                // match is kept only if no name index was found yet.
                var slot: Int = this.nextSlot + 1
                val length: Int = this.dynamicTable.size

                while (slot < length) {
                    if (this.dynamicTable[slot]!!.a == name) {
                        if (this.dynamicTable[slot]!!.b == value) {
                            headerIndex = slot - this.nextSlot + c9.d_2.a.size
                            break
                        }

                        if (headerNameIndex == -1) {
                            headerNameIndex = slot - this.nextSlot + c9.d_2.a.size
                        }
                    }
                    slot++
                }
            }

            // A full match is written as a 7-bit index with mask 128 and leaves the table
            // unchanged.
            if (headerIndex != -1) {
                this.writeInt(headerIndex, 127, 128)
            } else if (headerNameIndex == -1) {
                this.sink.K(64)
                this.writeByteString(name)
                this.writeByteString(value)
                this.insertEntry(header)
            } else {
                val prefix: i9.i = c9.a_2.d
                // If the j check against c9.a_2.d fails, or the name equals c9.a_2.i_2, a 6-bit
                // index with mask 64 is written and the entry is stored. Otherwise a 4-bit index
                // with mask 0 leaves the table unchanged.
                if (!name.j(0, prefix, prefix.b()) || c9.a_2.i_2 == name) {
                    this.writeInt(headerNameIndex, 63, 64)
                    this.writeByteString(value)
                    this.insertEntry(header)
                } else {
                    this.writeInt(headerNameIndex, 15, 0)
                    this.writeByteString(value)
                }
            }
        }
    }
}
