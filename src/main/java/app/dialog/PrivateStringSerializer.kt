package app.dialog

import kotlinx.serialization.KSerializer

/**
 * PrivateString's serializer under the name the auth serializers use: the one the serialization
 * plugin makes for the value class, which reads and writes the bare string.
 */
object PrivateStringSerializer : KSerializer<PrivateString> by PrivateString.serializer()
