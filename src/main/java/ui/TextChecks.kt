package ui

/** Text checks used before a value is sent on (a session token). */
object TextChecks {
    /** True when [text] holds at least one character. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = StringChecks.hasText(text)
}
