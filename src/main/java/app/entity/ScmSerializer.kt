/*
 * Converts Scm to and from kotlinx.serialization formats by hand, using a descriptor of three
 * nullable string elements. Deserializing accepts elements in any order the decoder reports and
 * sets bit 1, 2 or 4 for connection, developerConnection and url. It throws a missing-field error
 * unless all three bits are set. Serializing reuses one String serializer for the three elements,
 * in index order.
 */
package app.entity

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ScmSerializer : GeneratedSerializer<Scm> {
    override val descriptor: SerialDescriptor = run {
        // The element count 3 must agree with the three addElement calls below and with the full
        // mask value 7.
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.mikepenz.aboutlibraries.entity.Scm", this@ScmSerializer, 3)
        serialDescriptor.addElement("connection", false)
        serialDescriptor.addElement("developerConnection", false)
        serialDescriptor.addElement("url", false)
        serialDescriptor
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
    override fun deserialize(decoder: Decoder): Scm {
        var index = 0
        var reading = true
        var connection: String? = null
        var developerConnection: String? = null
        var url: String? = null
        val input = decoder.beginStructure(descriptor)
        while (reading) {
            // decodeElementIndex returns -1 when the structure is exhausted, which ends the loop.
            // Any index outside 0 to 2 raises UnknownFieldException.
            val decodeElementIndex = input.decodeElementIndex(descriptor)
            when(decodeElementIndex) {
              -1	-> reading = false
              0	-> {
                connection = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), connection)
                index = index or 1
              }
              1	-> {
                developerConnection = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), developerConnection)
                index = index or 2
              }
              2	-> {
                url = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), url)
                index = index or 4
              }
              else	-> throw UnknownFieldException(decodeElementIndex)
            }

        }
        // The structure is closed before the completeness check, so a missing field is reported
        // only after the whole input is consumed.
        input.endStructure(descriptor)
        // All three elements are required, even though they may be null.
        if ((index and 7) != 7) {
            // Example: connection and url without developerConnection give a mask of 1 or 4 = 5.
            // Since 5 and 7 is 5, not 7, this throws.
            throwMissingFieldException(index, 7, descriptor)
        }
        return Scm(connection, developerConnection, url)
    }

    override fun serialize(encoder: Encoder, value: Scm) {
        val output = encoder.beginStructure(descriptor)
        val stringSerializer = String.serializer()
        output.encodeNullableSerializableElement(descriptor, 0, stringSerializer, value.connection)
        output.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.developerConnection)
        output.encodeNullableSerializableElement(descriptor, 2, stringSerializer, value.url)
        output.endStructure(descriptor)
    }
}
