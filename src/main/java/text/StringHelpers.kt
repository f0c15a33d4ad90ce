package text

/** Java callers' form of CharSequence.isBlank. */
object StringHelpers {
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()
}
