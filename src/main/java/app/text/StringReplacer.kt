package app.text

/** Text replacements the screens share. */
object StringReplacer {
    /** [text] with every [oldChar] turned into [newChar]. */
    @JvmStatic
    fun replace(text: String, oldChar: Char, newChar: Char): String = text.replace(oldChar, newChar)
}
