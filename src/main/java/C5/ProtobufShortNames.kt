package C5

import com.google.protobuf.AbstractMessageLite
import java.io.IOException

// The short names the request transport (TaskSupplier kind 4) gives the protobuf runtime when it
// writes a message into a byte array of the message's size.

/** A protobuf message, as the transport takes a request. */
typealias a_2 = AbstractMessageLite

/**
 * A coded output into [buffer], of which [limit] bytes may be written: [d] counts the bytes
 * written so far, [a] is the writer bound to this output (none until one is made).
 */
class k_2(@JvmField val buffer: ByteArray, @JvmField val limit: Int) {
    @JvmField
    var a: K_2? = null

    @JvmField
    var d: Int = 0

    /** Appends [bytes]; more than the space left fails. */
    fun write(bytes: ByteArray) {
        if (d + bytes.size > limit) {
            throw IOException("Out of space: position $d, limit $limit, writing ${bytes.size}")
        }
        System.arraycopy(bytes, 0, buffer, d, bytes.size)
        d += bytes.size
    }
}

/** The writer over a [k_2] output that a schema writes a message through. */
class K_2(@JvmField val output: k_2) {
    init {
        output.a = this
    }
}

/** The schema of messages of [type]: [h] writes a message through a writer. */
class c0_2<T>(@JvmField val type: Class<*>) {
    fun h(message: T, writer: K_2) {
        writer.output.write((message as AbstractMessageLite).toByteArray())
    }
}

/** The runtime's schema registry: [c] the shared one, [a] the schema of a message class. */
class W_2 private constructor() {

    fun a(type: Class<*>): c0_2<*> = c0_2<Any>(type)

    companion object {
        @JvmField
        val c = W_2()
    }
}
