/*
 * Reads and writes LocalDateTimeValue as a date-time string with no offset or zone for
 * kotlinx.serialization. Text that java.time cannot parse is rethrown as DateTimeFormatException
 * with the original cause, and encoding writes the value's toString.
 */
package app.serial.datetime

import app.shared.SerializerFactory
import app.timezone.LocalDateTimeValue
import kotlinx.datetime.DateTimeFormatException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.LocalDateTime
import java.time.format.DateTimeParseException

object LocalDateTimeSerializer : KSerializer<LocalDateTimeValue> {
    override val descriptor: SerialDescriptor = SerializerFactory.createDescriptor("LocalDateTime")

    override fun deserialize(decoder: Decoder): LocalDateTimeValue {
        val decoderInput = decoder.decodeString()
        return try {
            // Text with an offset or zone suffix fails here, as LocalDateTime.parse expects only
            // an ISO date and time.
            LocalDateTimeValue(value = LocalDateTime.parse(decoderInput))
        } catch (e: DateTimeParseException) {
            throw DateTimeFormatException(e)
        }
    }

    override fun serialize(encoder: Encoder, value: LocalDateTimeValue) {
        encoder.encodeString(value.toString())
    }

}
