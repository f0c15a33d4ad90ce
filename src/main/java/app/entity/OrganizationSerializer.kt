/*
 * Converts Organization to and from kotlinx.serialization formats by hand, using a descriptor with
 * two elements: name and a nullable url. Deserializing reads the element indices the decoder
 * reports and sets one bit per element in a mask. It fails when either element is absent, even
 * though url may be null. Serializing writes both elements in index order.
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
public object OrganizationSerializer : GeneratedSerializer<Organization> {
    override val descriptor: SerialDescriptor = run {
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.mikepenz.aboutlibraries.entity.Organization", this@OrganizationSerializer, 2)
        serialDescriptor.addElement("name", false)
        serialDescriptor.addElement("url", false)
        serialDescriptor
    }
    /**
     * Lists child serializers in descriptor order: a non-null String for name and a nullable
     * String for url.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer().nullable)
    override fun deserialize(decoder: Decoder): Organization {
        var name: String? = null
        var reading = true
        var index = 0
        var url: String? = null
        val input = decoder.beginStructure(descriptor)
        while (reading) {
            val decodeElementIndex = input.decodeElementIndex(descriptor)
            when(decodeElementIndex) {
              -1	-> reading = false
              0	-> {
                name = input.decodeStringElement(descriptor, 0)
                // Bit 1 marks name and bit 2 marks url, so the mask reaches 3 only when both have
                // arrived.
                index = index or 1
              }
              1	-> {
                // Passes the current url as the previous value, so a repeated url key decodes over
                // the earlier one.
                url = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), url)
                index = index or 2
              }
              else	-> throw UnknownFieldException(decodeElementIndex)
            }

        }
        input.endStructure(descriptor)
        // Both elements are required.
        if ((index and 3) != 3) {
            throwMissingFieldException(index, 3, descriptor)
        }
        // The cast holds here, because the mask check shows name was read by decodeStringElement,
        // which yields a non-null String.
        return Organization(name as String, url)
    }

    override fun serialize(encoder: Encoder, value: Organization) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.name)
        // Writes url as an explicit element even when it is null, matching the decoder's demand
        // that element 1 be present.
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.url)
        output.endStructure(descriptor)
    }
}
