/*
 * Handles the zip64 extra block (id 1) of one entry. Fields that hold the 32-bit marker are
 * replaced with 64-bit values read from input. All state lives in caller-owned Ref holders, so
 * results and the seen flag carry across the calls made for every block of the entry.
 */
package archive.zip

import buffer.ZipInput

import java.io.IOException

import kotlin.jvm.internal.Ref

class Zip64ExtraParser(
    private val zip64Seen: Ref.BooleanRef,
    private val minLength: Long,
    private val uncompressedSize: Ref.LongRef,
    private val input: ZipInput,
    private val compressedSize: Ref.LongRef,
    private val localHeaderOffset: Ref.LongRef
) : (Int, Long) -> Unit {
    override operator fun invoke(id: Int, length: Long) {
        if (id != 1) return // We're not interested in this block.
        // The flag stays set after the first id-1 block, so a second one for the same entry is
        // rejected.
        if (zip64Seen.element) throw IOException("bad zip: zip64 extra repeated")
        zip64Seen.element = true
        if (length < minLength) throw IOException("bad zip: zip64 extra too short")
        // 0xFFFFFFFF marks a value that is stored in the zip64 extra instead.
        uncompressedSize.element =
            if (uncompressedSize.element != 0xFFFFFFFFL)
                uncompressedSize.element
            else
                input.readLong()
        // Only fields holding the marker consume eight bytes, so the read order (uncompressed,
        // compressed, offset) decides which value each read gets.
        compressedSize.element =
            if (compressedSize.element != 0xFFFFFFFFL) 0L else input.readLong()
        localHeaderOffset.element =
            if (localHeaderOffset.element != 0xFFFFFFFFL) 0L else input.readLong()
    }
}
