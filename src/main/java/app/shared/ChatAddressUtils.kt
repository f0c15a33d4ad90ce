package app.shared

/**
 * Chat addresses of contacts.
 */
object ChatAddressUtils {
    /** A bridged extension's address: the extension at its bridge, as group keys are written. */
    @JvmStatic
    fun bridgeAddress(extension: String, bridgeNumber: String): String = "$extension@$bridgeNumber"

    /**
     * The chat address of an outside number (an SMS party): the number itself; the name is the
     * one the chat is shown under and is not part of the key.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun createAddress(phoneNumber: String, name: String?): String = phoneNumber
}
