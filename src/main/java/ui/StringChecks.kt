package ui

/** Text checks used before a value is sent on (an auth header, a token). */
object StringChecks {
    /** True when [text] holds at least one character. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = text != null && text.isNotEmpty()
}
