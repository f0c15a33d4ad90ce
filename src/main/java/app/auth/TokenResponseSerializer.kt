/*
 * Maps TokenResponse to a structure with the keys token_type, expires_in, access_token,
 * refresh_token and pbx_version. The first four keys must appear in the input, although
 * refresh_token may carry null. pbx_version may be absent, and it then becomes an empty string. On
 * output, an empty pbx_version is skipped unless the encoder asks for default values to be
 * written.
 */
package app.auth

import app.dialog.PrivateString
import app.dialog.PrivateStringSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TokenResponseSerializer : GeneratedSerializer<TokenResponse> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.telvafen.myphone.connection.auth.TokenResponse") {
            element<String>("token_type")
            element<Int>("expires_in")
            element("access_token", PrivateStringSerializer.descriptor)
            // The nullable descriptor lets refresh_token hold null while it stays a required key.
            element("refresh_token", PrivateStringSerializer.nullable.descriptor)
            // isOptional marks this key as one the input may omit, matching bit 16, which the
            // required check leaves out.
            element<String>("pbx_version", isOptional = true)
    }
    override fun deserialize(d: Decoder): TokenResponse {
        val dd = d.beginStructure(descriptor)
        var seen = 0
        var tokenType: String? = null
        var expiresIn = 0
        var accessToken: PrivateString? = null
        var refreshToken: PrivateString? = null
        var pbxVersion: String? = null
        myDecodeLoop@ while (1 != 0) {
            val i = dd.decodeElementIndex(descriptor)
            when (i) {
            -1 -> break@myDecodeLoop
            0 -> {
                tokenType = dd.decodeStringElement(descriptor, 0)
                seen = seen or 1
            }
            1 -> {
                expiresIn = dd.decodeIntElement(descriptor, 1)
                seen = seen or 2
            }
            2 -> {
                accessToken = dd.decodeSerializableElement(descriptor, 2, PrivateStringSerializer, accessToken)
                seen = seen or 4
            }
            3 -> {
                // An explicit null is accepted here and still sets bit 8, so a refresh_token of
                // null counts as present.
                refreshToken = dd.decodeNullableSerializableElement(descriptor, 3, PrivateStringSerializer, refreshToken)
                seen = seen or 8
            }
            4 -> {
                pbxVersion = dd.decodeStringElement(descriptor, 4)
                seen = seen or 16
            }
            else -> throw SerializationException("An unknown field for index $i")
}
}
        dd.endStructure(descriptor)
        // Only bits 1 to 8 are required. All four required keys without pbx_version give seen 15
        // and pass. A response lacking refresh_token but holding pbx_version gives 23, and 23 and
        // 15 is 7, so it fails.
        if ((seen and 15) != 15) {
            throwMissingFieldException(seen, 15, descriptor)
        }
        // pbx_version is optional and stays empty when absent
        return TokenResponse(tokenType!!, expiresIn, accessToken!!, refreshToken, if ((seen and 16) == 0) "" else pbxVersion!!)
    }
    /**
     * The serializers follow the descriptor's element order, with the nullable wrapper at index 3.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Int.serializer(), PrivateStringSerializer, PrivateStringSerializer.nullable, String.serializer())
    override fun serialize(e: Encoder, v: TokenResponse) {
        val dd = e.beginStructure(descriptor)
        dd.encodeStringElement(descriptor, 0, v.tokenType)
        dd.encodeIntElement(descriptor, 1, v.expiresIn)
        dd.encodeSerializableElement(descriptor, 2, PrivateStringSerializer, v.accessToken)
        // A null refresh token is written as an explicit null, so the key stays present for the
        // required check when the output is decoded again.
        dd.encodeNullableSerializableElement(descriptor, 3, PrivateStringSerializer, v.refreshToken)
        // When the encoder reports that defaults need not be written, an empty pbxVersion is left
        // out, and decoding turns the missing key back into an empty string.
        if (dd.shouldEncodeElementDefault(descriptor, 4) || v.pbxVersion != "") {
            dd.encodeStringElement(descriptor, 4, v.pbxVersion)
        }
        dd.endStructure(descriptor)
    }

}
