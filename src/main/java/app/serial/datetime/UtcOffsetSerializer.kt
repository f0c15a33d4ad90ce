/*
 * Reads and writes UtcOffset as a string for kotlinx.serialization, parsing with ZoneOffset.of and
 * rethrowing its DateTimeException as DateTimeFormatException.
 */
package app.serial.datetime

import app.shared.SerializerFactory
import app.timezone.UtcOffset
import kotlinx.datetime.DateTimeFormatException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.DateTimeException
import java.time.ZoneOffset

object UtcOffsetSerializer : KSerializer<UtcOffset> {
    override val descriptor: SerialDescriptor = SerializerFactory.createDescriptor("UtcOffset")

    override fun deserialize(decoder: Decoder): UtcOffset {
        val decoderInput = decoder.decodeString()
        return try {
            // ZoneOffset.of accepts forms such as "Z", "+2", "+02", "+02:00" and "+0200"; anything
            // else, or an offset beyond ±18 hours, throws.
            UtcOffset(value = ZoneOffset.of(decoderInput))
        } catch (e: DateTimeException) {
            throw DateTimeFormatException(e)
        }
    }

    override fun serialize(encoder: Encoder, value: UtcOffset) {
        // Encoding relies on UtcOffset's toString, while decoding goes through ZoneOffset.of.
        encoder.encodeString(value.toString())
    }
}
