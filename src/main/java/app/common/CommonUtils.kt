package app.common

/** Small string helpers of the presence rows. */
object CommonUtils {
    /** The two parts joined, a missing part counting as empty (a group prefix and an extension). */
    @JvmStatic
    fun concat(first: String?, second: String?): String = (first ?: "") + (second ?: "")
}
