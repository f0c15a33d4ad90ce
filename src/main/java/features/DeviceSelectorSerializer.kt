/*
 * Reads and writes DeviceSelector through kotlinx.serialization's internal generated-serializer
 * API, which the file-wide suppression lets it reach. Deserialize walks element indices from the
 * descriptor, records each field seen in a bitmask and rejects input lacking brand. Serialize
 * always writes brand and leaves models out when it equals the default, unless the format asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package features

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DeviceSelectorSerializer : GeneratedSerializer<DeviceSelector>
{
    /**
     * Element order here fixes indices 0 and 1 used below; the second addElement argument marks
     * models as optional and brand as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.telvafen.util.features.FeatureRule.DeviceSelector", this, 2)
        .apply {
            addElement("brand", false)
            addElement("models", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), DeviceSelector.childSerializers[1]!!)

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): DeviceSelector {
        var brand: String? = null
        var models: MutableList<String>? = null
        with(decoder.beginStructure(descriptor))
        {
            // Bit 0x1 records brand and 0x2 records models; input carrying only brand ends with i
            // equal to 1, which passes the brand check.
            var i = 0
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        brand = decodeStringElement(descriptor, 0)
                        i = i or 0x1
                    }
                    1 -> {
                        models = decodeSerializableElement(descriptor, 1, DeviceSelector.childSerializers[1]!!, models) as MutableList<String>
                        i = i or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // "brand" has no default value and must be present
            if ((i and 0x1) != 0x1) throwMissingFieldException(i, 0x1, descriptor)
            // A missing models element becomes DefaultValues.defaultModels, so the default omitted
            // by serialize comes back on read.
            return DeviceSelector(brand!!, models ?: DefaultValues.defaultModels)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: DeviceSelector) {
        with(encoder.beginStructure(descriptor))
        {
            encodeStringElement(descriptor, 0, value.brand)
            if (shouldEncodeElementDefault(descriptor, 1) || value.models != DefaultValues.defaultModels) encodeSerializableElement(descriptor, 1, DeviceSelector.childSerializers[1] as KSerializer<List<String>>, value.models)
            endStructure(descriptor)
        }
    }
}
