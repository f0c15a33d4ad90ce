package C5

import com.google.protobuf.AbstractMessageLite
import java.io.IOException

// The pieces of the protobuf runtime the request transport (TaskSupplier kind 4) uses when it
// writes a message into a byte array of the message's size; the protobuf stand-in has none of them.

/**
 * A coded output into [buffer], of which [limit] bytes may be written: [position] counts the bytes
 * written so far, [writer] is the writer bound to this output (none until one is made).
 */
class ByteArrayOutput(@JvmField val buffer: ByteArray, @JvmField val limit: Int) {
    @JvmField
    var writer: OutputWriter? = null

    @JvmField
    var position: Int = 0

    /** Appends [bytes]; more than the space left fails. */
    fun write(bytes: ByteArray) {
        if (position + bytes.size > limit) {
            throw IOException("Out of space: position $position, limit $limit, writing ${bytes.size}")
        }
        System.arraycopy(bytes, 0, buffer, position, bytes.size)
        position += bytes.size
    }
}

/** The writer over a [ByteArrayOutput] that a schema writes a message through. */
class OutputWriter(@JvmField val output: ByteArrayOutput) {
    init {
        output.writer = this
    }
}

/** The schema of messages of [type]: [writeTo] writes a message through a writer. */
class WriteSchema<T>(@JvmField val type: Class<*>) {
    fun writeTo(message: T, writer: OutputWriter) {
        writer.output.write((message as AbstractMessageLite).toByteArray())
    }
}

/** The runtime's schema registry: [shared] the shared one, [schemaFor] the schema of a message class. */
class SchemaRegistry private constructor() {

    fun schemaFor(type: Class<*>): WriteSchema<*> = WriteSchema<Any>(type)

    companion object {
        @JvmField
        val shared = SchemaRegistry()
    }
}
