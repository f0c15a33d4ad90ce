/*
 * Reads an extended-timestamp extra block (id 0x5455) for a zip entry. It is called once per extra
 * block with the block's id and length, and writes each timestamp it finds, times 1000, into
 * caller-owned references.
 */
package archive.zip

import buffer.ZipInput

import java.io.IOException

import kotlin.jvm.internal.Ref

class ExtendedTimestampParser(
    private val input: ZipInput,
    private val modifiedTime: Ref.ObjectRef<Long?>,
    private val accessTime: Ref.ObjectRef<Long?>,
    private val createTime: Ref.ObjectRef<Long?>
) : (Int, Long) -> Unit {
    override operator fun invoke(id: Int, length: Long) {
        if (id != 0x5455) return // We're not interested in this block.

        // A length below 1 leaves no room even for the flags byte, so the block is rejected before
        // anything is read.
        if (length < 1L) throw IOException("bad zip: extended timestamp extra too short")
        val flags = input.readByte()
        val hasModified = (flags.toInt() and 0x01) == 0x01
        val hasAccess = (flags.toInt() and 0x02) == 0x02
        val hasCreate = (flags.toInt() and 0x04) == 0x04
        // One flags byte plus four bytes for every timestamp that is present.
        val expectedLength = 1L + (if (hasModified) 4 else 0).toLong() +
            (if (hasAccess) 4 else 0).toLong() +
            (if (hasCreate) 4 else 0).toLong()
        // Example: flags 0x05 sets modified and create, so expectedLength is 1 + 4 + 4 = 9, and a
        // block of length 5 fails here. Bytes past the expected ones are not read by this method.
        if (length < expectedLength) throw IOException("bad zip: extended timestamp extra too short")

        // Values are read in the fixed order modified, access, create, and only for flags that are
        // set; a read value of 1 is stored as 1000.
        if (hasModified) modifiedTime.element =
            input.readInt() * 1000L
        if (hasAccess) accessTime.element = input.readInt() * 1000L
        if (hasCreate) createTime.element = input.readInt() * 1000L
    }
}
