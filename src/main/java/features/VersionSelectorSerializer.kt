/*
 * Maps VersionSelector's integer bounds to and from ApiLevel values written by ApiLevelSerializer.
 * Both elements are optional and no bitmask is kept, so decoding never reports a missing field: an
 * empty structure yields a range from 0 to DefaultValues.defaultSdkVersion. Encoding leaves out
 * each bound that equals its decode fallback, unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package features

import app.dispatch4.ApiLevel
import app.dispatch4.ApiLevelSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object VersionSelectorSerializer : GeneratedSerializer<VersionSelector>
{
    /**
     * Registers minSdkVersion at index 0 and maxSdkVersion at index 1, both optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.telvafen.util.features.FeatureRule.VersionSelector", this, 2)
        .apply {
            addElement("minSdkVersion", true)
            addElement("maxSdkVersion", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ApiLevelSerializer, ApiLevelSerializer)

    override fun deserialize(decoder: Decoder): VersionSelector
    {
        // Nullable locals let decode tell an absent bound from one that is present, whatever its
        // value, including 0.
        var minSdkVersion: ApiLevel? = null
        var maxSdkVersion: ApiLevel? = null
        with(decoder.beginStructure(descriptor))
        {
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor))
                {
                    -1 -> break@loop
                    0 -> {
                        minSdkVersion = decodeSerializableElement(descriptor, 0, ApiLevelSerializer, minSdkVersion) as ApiLevel
                    }
                    1 -> {
                        maxSdkVersion = decodeSerializableElement(descriptor, 1, ApiLevelSerializer, maxSdkVersion) as ApiLevel
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
        }
        // A missing min becomes 0 and a missing max becomes DefaultValues.defaultSdkVersion.
        return VersionSelector(minSdkVersion?.level ?: 0, maxSdkVersion?.level ?: DefaultValues.defaultSdkVersion)
    }

    /**
     * Each bound is wrapped in ApiLevel before writing, so the wire form matches what deserialize
     * reads back through .level.
     */
    override fun serialize(encoder: Encoder, value: VersionSelector) {
        with(encoder.beginStructure(descriptor)) {
            // min is left out only when it is 0, which decode restores.
            if (shouldEncodeElementDefault(descriptor, 0) || value.minSdkVersion != 0) encodeSerializableElement(descriptor, 0, ApiLevelSerializer, ApiLevel(value.minSdkVersion))
            // A VersionSelector(0, DefaultValues.defaultSdkVersion) writes no elements at all
            // unless defaults are requested.
            if (shouldEncodeElementDefault(descriptor, 1) || value.maxSdkVersion != DefaultValues.defaultSdkVersion) encodeSerializableElement(
                descriptor,
                1,
                ApiLevelSerializer,
                ApiLevel(value.maxSdkVersion)
            )
            endStructure(descriptor)
        }
    }
}
