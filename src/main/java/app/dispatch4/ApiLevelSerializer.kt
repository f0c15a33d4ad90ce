package app.dispatch4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** An API level is written as its bare Int. */
object ApiLevelSerializer : KSerializer<ApiLevel> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.telvafen.util.features.ApiLevel", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: ApiLevel) = encoder.encodeInt(value.level)

    override fun deserialize(decoder: Decoder): ApiLevel = ApiLevel(decoder.decodeInt())
}
