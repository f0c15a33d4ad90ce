package app.util

/**
 * The picture of a queue, looked up by its bridge number: the number is a provider's encoded value
 * (see [ProviderDecoder]) and the picture is named by the bridge it names.
 */
object PictureUtils {

    /** The decoded fields of [bridgeNumber], or null when it does not decode. */
    @JvmStatic
    fun findPicture(bridgeNumber: String?): List<String>? = ProviderDecoder.decode(bridgeNumber)

    /** The picture name of found fields; null when there is none. */
    @JvmStatic
    fun pictureName(picture: List<String>): String? = ProviderDecoder.bridgeId(picture)
}
