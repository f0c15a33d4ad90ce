package app.util

import java.util.Base64

/**
 * Reads a provider's encoded value (ProviderInfo.encodedProvider): Base64 text whose fields are
 * separated by ';', the first field naming the provider's bridge.
 */
object ProviderDecoder {

    /** The decoded fields, or null when the value is empty or not Base64. */
    @JvmStatic
    fun decode(encoded: String?): List<String>? {
        if (encoded.isNullOrEmpty()) return null
        val bytes = try {
            Base64.getDecoder().decode(encoded.trim())
        } catch (e: IllegalArgumentException) {
            return null
        }
        return String(bytes, Charsets.UTF_8).split(';')
    }

    /** The bridge id of decoded fields; null when it is blank. */
    @JvmStatic
    fun bridgeId(fields: List<String>): String? = fields.firstOrNull()?.trim()?.takeIf { it.isNotEmpty() }
}
