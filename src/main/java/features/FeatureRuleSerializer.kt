/*
 * Converts FeatureRule to and from structured form with kotlinx.serialization's internal
 * generated-serializer API. It delegates the version range to VersionSelectorSerializer and the
 * selector list to the ListSerializer held in FeatureRule.childSerializers. Decoding accepts
 * elements in any order, tracks them in a bitmask and requires only enabled. Encoding always
 * writes enabled, and writes the other two only when they differ from DefaultValues or the format
 * asks for defaults.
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
object FeatureRuleSerializer : GeneratedSerializer<FeatureRule>
{
    /**
     * Only enabled is registered as required; versionSelector and deviceSelectors are optional,
     * matching the defaults the data class declares.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.telvafen.util.features.FeatureRule", this, 3)
        .apply {
            addElement("enabled", false)
            addElement("versionSelector", true)
            addElement("deviceSelectors", true)
        }

    /**
     * The !! on slot 2 fails at call time if FeatureRule.childSerializers ever holds null there.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(), VersionSelectorSerializer, FeatureRule.childSerializers[2]!!)

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): FeatureRule
    {
        var enabled = false
        var versionSelector: VersionSelector? = null
        var deviceSelectors: List<DeviceSelector>? = null
        with(decoder.beginStructure(descriptor))
        {
            // Bits 0x1, 0x2 and 0x4 mark enabled, versionSelector and deviceSelectors; decoding
            // only versionSelector leaves i at 2, which fails the enabled check.
            var i = 0
            loop@ while (true)
            {
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        enabled = decodeBooleanElement(descriptor, 0)
                        i = i or 0x1
                    }
                    1 -> {
                        versionSelector = decodeSerializableElement(descriptor, 1, VersionSelectorSerializer, versionSelector) as VersionSelector
                        i = i or 0x2
                    }
                    2 -> {
                        deviceSelectors = decodeSerializableElement(descriptor, 2, FeatureRule.childSerializers[2]!!, deviceSelectors) as List<DeviceSelector>
                        i = i or 0x4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // "enabled" has no default value and must be present
            if ((i and 0x1) != 0x1) throwMissingFieldException(i, 0x1, descriptor)
        }
        // Absent optional elements stay null and take their DefaultValues, mirroring the omission
        // in serialize so a rule holding default values round-trips unchanged.
        return FeatureRule(enabled, versionSelector ?: DefaultValues.defaultVersionSelector, deviceSelectors ?: DefaultValues.defaultDeviceSelectors)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: FeatureRule)
    {
        with(encoder.beginStructure(descriptor))
        {
            encodeBooleanElement(descriptor, 0, value.enabled)
            if (shouldEncodeElementDefault(descriptor, 1) || value.versionSelector != DefaultValues.defaultVersionSelector) encodeSerializableElement(descriptor, 1, VersionSelectorSerializer, value.versionSelector)
            // The unchecked cast is needed because childSerializers is typed with a star
            // projection and loses the list's element type.
            if (shouldEncodeElementDefault(descriptor, 2) || value.deviceSelectors != DefaultValues.defaultDeviceSelectors) encodeSerializableElement(descriptor, 2, FeatureRule.childSerializers[2] as KSerializer<List<DeviceSelector>>, value.deviceSelectors)
            endStructure(descriptor)
        }
    }
}
