/*
 * Reads and writes CallTime as a string for kotlinx.serialization. Decoding parses an ISO offset
 * date-time with java.time after widening an hour-only offset, and reports parse errors as
 * DateTimeFormatException with the original cause. Encoding writes CallTime's own string form.
 */
package app.serial.datetime

import app.shared.SerializerFactory
import app.timezone.CallTime
import kotlinx.datetime.DateTimeFormatException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

object InstantSerializer : KSerializer<CallTime> {
    override val descriptor: SerialDescriptor = SerializerFactory.createDescriptor("Instant")

    override fun deserialize(decoder: Decoder): CallTime {
        val decoderInput = decoder.decodeString().let { input ->
            // An offset without minutes (e.g. "+02") gets ":00" appended so that it parses
            val zoneIndex = input.indexOf('T', ignoreCase = true).takeIf { it != -1 }?.let { idx ->
                val offset = input.indexOfLast { it == '+' || it == '-' }
                when {
                    // The last + or - only counts as an offset when it sits after the T, so the
                    // date's own dashes are ignored; e.g. "T10:15+02" becomes "T10:15+02:00",
                    // while "T10:15Z" and "T10:15+02:00" stay as they are.
                    offset >= idx && input.indexOf(':', offset) == -1 -> input + ":00"
                    else -> input
                }

            } ?: input

            zoneIndex
        }
        return try {
            // Converting to an Instant drops the offset, so only the point in time is kept.
            val instant = OffsetDateTime.parse(decoderInput).toInstant()
            CallTime(instant = instant)
        } catch (e: DateTimeParseException) {
            throw DateTimeFormatException(e)
        }
    }

    override fun serialize(encoder: Encoder, value: CallTime) {
        encoder.encodeString(value.toString())
    }
}
