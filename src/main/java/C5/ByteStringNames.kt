package C5

import com.google.protobuf.ByteString
import java.io.ByteArrayOutputStream

// The short names the contact request gives the protobuf runtime's byte strings when it reads a
// contact picture into the request in chunks.

/** A chunk of bytes in a protobuf message. */
typealias h = ByteString

/** Making byte strings: [k] copies part of an array, [V] is the empty one, [b] joins chunks. */
object i {
    @JvmField
    val V: ByteString = ByteString.EMPTY

    /** The [size] bytes of [bytes] from [offset], copied. */
    @JvmStatic
    fun k(bytes: ByteArray, offset: Int, size: Int): ByteString = ByteString.copyFrom(bytes, offset, size)

    /** The first [count] chunks of [chunks] joined in order into one byte string. */
    @JvmStatic
    fun b(chunks: Iterator<ByteString>, count: Int): ByteString {
        val out = ByteArrayOutputStream()
        var taken = 0
        while (taken < count && chunks.hasNext()) {
            out.write(chunks.next().toByteArray())
            taken++
        }
        return ByteString.copyFrom(out.toByteArray())
    }
}
