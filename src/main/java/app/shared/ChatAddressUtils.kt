package app.shared

/**
 * Chat addresses of contacts.
 */
object ChatAddressUtils {
    /** A bridged extension's address: the extension at its bridge, as group keys are written. */
    @JvmStatic
    fun bridgeAddress(extension: String, bridgeNumber: String): String = "$extension@$bridgeNumber"
}
