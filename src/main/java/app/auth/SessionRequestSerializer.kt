/*
 * Encodes and decodes SessionRequest as a structure of name, version and isHuman, in that index
 * order. Decoding takes fields in whatever order the decoder yields them and records each one as a
 * bit of seen. The request is built only once all three bits are set.
 */
package app.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SessionRequestSerializer : GeneratedSerializer<SessionRequest> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.telvafen.myphone.connection.auth.SessionRequest") {
            element<String>("name")
            element<String>("version")
            // Indices 0, 1 and 2 come from the order of these elements; reordering them would
            // shift the indices used below.
            element<Boolean>("isHuman")
    }
    override fun deserialize(d: Decoder): SessionRequest {
        val dd = d.beginStructure(descriptor)
        var seen = 0
        var name: String? = null
        var version: String? = null
        // Only a starting value; the required-field check below ensures a decoded flag replaces
        // it.
        var isHuman = false
        myDecodeLoop@ while (1 != 0) {
            val i = dd.decodeElementIndex(descriptor)
            when (i) {
            -1 -> break@myDecodeLoop
            0 -> {
                name = dd.decodeStringElement(descriptor, 0)
                // Bits 1, 2 and 4 stand for name, version and isHuman; a repeated field overwrites
                // the earlier value.
                seen = seen or 1
            }
            1 -> {
                version = dd.decodeStringElement(descriptor, 1)
                seen = seen or 2
            }
            2 -> {
                isHuman = dd.decodeBooleanElement(descriptor, 2)
                seen = seen or 4
            }
            else -> throw SerializationException("An unknown field for index $i")
}
}
        dd.endStructure(descriptor)
        // An input holding only name and version gives seen 3, and 3 and 7 is 3, so it is rejected
        // as missing isHuman.
        if ((seen and 7) != 7) {
            throwMissingFieldException(seen, 7, descriptor)
        }
        return SessionRequest(name!!, version!!, isHuman)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), Boolean.serializer())
    override fun serialize(e: Encoder, v: SessionRequest) {
        val dd = e.beginStructure(descriptor)
        dd.encodeStringElement(descriptor, 0, v.name)
        dd.encodeStringElement(descriptor, 1, v.version)
        // isHuman is written every time, whatever its value.
        dd.encodeBooleanElement(descriptor, 2, v.isHuman)
        dd.endStructure(descriptor)
    }

}
