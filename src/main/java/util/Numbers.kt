package util

/**
 * Number parsing that does not throw.
 */
object Numbers {
    /** The decimal int in [text], or [default] when it is missing or not a number. */
    @JvmStatic
    fun toIntOrDefault(default: Int, text: String?): Int = text?.toIntOrNull() ?: default
}
