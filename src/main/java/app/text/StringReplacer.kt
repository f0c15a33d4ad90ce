package app.text

/** Text replacements the screens share. */
object StringReplacer {
    /** [text] with every [oldChar] turned into [newChar]. */
    @JvmStatic
    fun replace(text: String, oldChar: Char, newChar: Char): String = text.replace(oldChar, newChar)

    /** Blanks that open a line of converted html text (removed first). */
    @JvmField
    val prefixPattern: Regex = Regex("(?m)^[ \t]+")

    /** Blanks that close a line of converted html text (removed after the prefixes). */
    @JvmField
    val suffixPattern: Regex = Regex("(?m)[ \t]+$")
}
