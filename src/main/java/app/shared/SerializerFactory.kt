package app.shared

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

/** Descriptors of the date-time serializers, each of which writes its value as one string. */
object SerializerFactory {
    @JvmStatic
    fun createDescriptor(serialName: String): SerialDescriptor =
        PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)
}
