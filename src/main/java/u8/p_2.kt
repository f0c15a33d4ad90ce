package u8

/**
 * Kotlin's string checks under the short names the code calls them by: [i] tells whether the text
 * is empty or only whitespace (isBlank), so `!i(text)` keeps the texts that carry something.
 */
object p_2 {
    @JvmStatic
    fun i(text: CharSequence): Boolean = text.isBlank()
}
