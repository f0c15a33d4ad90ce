/*
 * Reads and writes TimeZone2 as its zone id string for kotlinx.serialization.
 */
package app.serial.datetime

import app.shared.SerializerFactory
import app.timezone.TimeZone2
import app.timezone.of
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TimeZoneSerializer : KSerializer<TimeZone2> {
    override val descriptor: SerialDescriptor = SerializerFactory.createDescriptor("TimeZone")

    override fun deserialize(decoder: Decoder): TimeZone2 {
        val decoderInput = decoder.decodeString()
        // Unlike the other date-time serializers here, failures from TimeZone2.of are not wrapped
        // and reach the caller unchanged.
        return TimeZone2.of(decoderInput)
    }

    override fun serialize(encoder: Encoder, value: TimeZone2) {
        // Writes the zone id text, which deserialize passes back to TimeZone2.of.
        val id = value.zoneId.id
        encoder.encodeString(id)
    }
}
