/*
 * Encodes and decodes FeatureRuleSet as a structure of two rule lists, each handled by a
 * ListSerializer over FeatureRuleSerializer taken from FeatureRuleSet.childSerializers. Unlike the
 * rule and selector serializers, neither element has a default: decoding fails unless both lists
 * appear, and encoding writes both every time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package features

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object FeatureRuleSetSerializer : GeneratedSerializer<FeatureRuleSet>
{
    /**
     * Both elements are registered as required, so there is no default to omit or restore for
     * either list.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.telvafen.util.features.FeatureRuleSet", this, 2)
        .apply {
            addElement("primaryRules", false)
            addElement("secondaryRules", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(FeatureRuleSet.childSerializers[0], FeatureRuleSet.childSerializers[1])

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): FeatureRuleSet
    {
        var primaryRules: MutableList<FeatureRule>? = null
        var secondaryRules: MutableList<FeatureRule>? = null
        with(decoder.beginStructure(descriptor))
        {
            // Bit 0x1 marks primaryRules and 0x2 secondaryRules; input with only primaryRules
            // leaves i at 1, and 1 and 0x3 gives 1, not 3, so the missing-field exception is
            // thrown.
            var i = 0
            loop@ while (true)
            {
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        primaryRules = decodeSerializableElement(descriptor, 0, FeatureRuleSet.childSerializers[0], primaryRules) as MutableList<FeatureRule>
                        i = i or 0x1
                    }
                    1 -> {
                        secondaryRules = decodeSerializableElement(descriptor, 1, FeatureRuleSet.childSerializers[1], secondaryRules) as MutableList<FeatureRule>
                        i = i or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // Both rule lists are required
            if ((i and 0x3) != 0x3) throwMissingFieldException(i, 0x3, descriptor)
        }
        // Both bits being set means both variables were assigned from non-null casts, so these !!
        // do not throw.
        return FeatureRuleSet(primaryRules!!, secondaryRules!!)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: FeatureRuleSet)
    {
        with(encoder.beginStructure(descriptor)) {
            // The casts recover the element type lost in the star-projected childSerializers
            // array.
            encodeSerializableElement(descriptor, 0, FeatureRuleSet.childSerializers[0] as KSerializer<List<FeatureRule>>, value.primaryRules)
            encodeSerializableElement(descriptor, 1, FeatureRuleSet.childSerializers[1] as KSerializer<List<FeatureRule>>, value.secondaryRules)
            endStructure(descriptor)
        }
    }
}
