/*
 * Converts a JwtToken to and from a structure with a single field named token, so the token is
 * written as an object holding its string rather than as a bare string. Decoding reads field
 * indices until the decoder reports the end, then checks that the token field appeared before
 * building the value.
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
object JwtTokenSerializer : GeneratedSerializer<JwtToken> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.telvafen.myphone.connection.auth.JwtToken") {
            // This is index 0, the only element; deserialize and serialize both address the token
            // by this index.
            element<String>("token")
    }
    override fun deserialize(d: Decoder): JwtToken {
        val dd = d.beginStructure(descriptor)
        // Set to 1 once the token has been read; the check after the loop uses it to decide
        // whether the token is missing.
        var seen = 0
        var token: String? = null
        myDecodeLoop@ while (1 != 0) {
            // -1 is the decoder's end-of-structure signal and leaves the loop; any index other
            // than 0 is rejected.
            val i = dd.decodeElementIndex(descriptor)
            when (i) {
            -1 -> break@myDecodeLoop
            0 -> {
                token = dd.decodeStringElement(descriptor, 0)
                seen = 1
            }
            else -> throw SerializationException("An unknown field for index $i")
}
}
        // The structure is closed before the result is built, so the decoder has finished the
        // object first.
        dd.endStructure(descriptor)
        if ((seen and 1) != 1) {
            // An input object with no token field, such as {}, leaves seen at 0 and ends here with
            // a missing-field error.
            throwMissingFieldException(seen, 1, descriptor)
        }
        // token cannot be null here, because seen only becomes 1 right after it is assigned.
        return JwtToken(token!!)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())
    override fun serialize(e: Encoder, v: JwtToken) {
        val dd = e.beginStructure(descriptor)
        dd.encodeStringElement(descriptor, 0, v.token)
        dd.endStructure(descriptor)
    }

}
