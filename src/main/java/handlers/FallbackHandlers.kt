package handlers

/**
 * Handlers for the outcome a subscriber does not care about: DEFAULT does nothing with what it is
 * given (a completion or a value).
 */
object FallbackHandlers {
    @JvmField
    val DEFAULT: (Any?) -> Unit = {}
}
