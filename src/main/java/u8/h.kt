package u8

/** Kotlin's string helpers under the short names the code calls them by. */
object h {
    /** The part of [text] that [range] covers (substring by an IntRange). */
    @JvmStatic
    fun N(text: String, range: IntRange): String = text.substring(range)

    /** Whether [text] holds the character [c] anywhere. */
    @JvmStatic
    fun q(text: CharSequence, c: Char): Boolean = text.contains(c)
}
