/*
 * Reads and writes SessionResponse as a four-field structure. The two PrivateString fields go
 * through PrivateStringSerializer, while the int and the string are handled directly. Each decoded
 * field sets one bit of seen, and the response is built only when all four bits are present, so no
 * field is optional on input.
 */
package app.auth

import app.dialog.PrivateString
import app.dialog.PrivateStringSerializer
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
object SessionResponseSerializer : GeneratedSerializer<SessionResponse> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.telvafen.myphone.connection.auth.SessionResponse") {
            // The element descriptors for sessionKey and pass come from PrivateStringSerializer,
            // so the format sees the same shape that serializer reads and writes.
            element("sessionKey", PrivateStringSerializer.descriptor)
            element("pass", PrivateStringSerializer.descriptor)
            element<Int>("addpTimeout")
            element<String>("version")
    }
    override fun deserialize(d: Decoder): SessionResponse {
        val dd = d.beginStructure(descriptor)
        var seen = 0
        var sessionKey: PrivateString? = null
        var pass: PrivateString? = null
        // Zero is only a starting value; the required-field check ensures a decoded timeout
        // replaces it.
        var addpTimeout = 0
        var version: String? = null
        myDecodeLoop@ while (1 != 0) {
            val i = dd.decodeElementIndex(descriptor)
            when (i) {
            -1 -> break@myDecodeLoop
            0 -> {
                // The value read so far is passed in as the previous value; it is null the first
                // time the key appears.
                sessionKey = dd.decodeSerializableElement(descriptor, 0, PrivateStringSerializer, sessionKey)
                seen = seen or 1
            }
            1 -> {
                pass = dd.decodeSerializableElement(descriptor, 1, PrivateStringSerializer, pass)
                seen = seen or 2
            }
            2 -> {
                addpTimeout = dd.decodeIntElement(descriptor, 2)
                seen = seen or 4
            }
            3 -> {
                version = dd.decodeStringElement(descriptor, 3)
                seen = seen or 8
            }
            else -> throw SerializationException("An unknown field for index $i")
}
}
        dd.endStructure(descriptor)
        // 15 is 1, 2, 4 and 8 together. An input missing only version yields seen 7, and 7 and 15
        // is 7, so version is reported as missing.
        if ((seen and 15) != 15) {
            throwMissingFieldException(seen, 15, descriptor)
        }
        // These assertions hold because each nullable is assigned just before its bit is set.
        return SessionResponse(sessionKey!!, pass!!, addpTimeout, version!!)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(PrivateStringSerializer, PrivateStringSerializer, Int.serializer(), String.serializer())
    override fun serialize(e: Encoder, v: SessionResponse) {
        val dd = e.beginStructure(descriptor)
        dd.encodeSerializableElement(descriptor, 0, PrivateStringSerializer, v.sessionKey)
        dd.encodeSerializableElement(descriptor, 1, PrivateStringSerializer, v.pass)
        dd.encodeIntElement(descriptor, 2, v.addpTimeout)
        // Fields are written in descriptor order, and all four are written every time.
        dd.encodeStringElement(descriptor, 3, v.version)
        dd.endStructure(descriptor)
    }

}
