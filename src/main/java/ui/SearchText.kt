package ui

import java.text.Normalizer
import java.util.regex.Pattern

/** How a typed search query is prepared before it is matched against names and numbers. */
object SearchText {
    /** Splits a normalized query into its words. */
    @JvmField
    val WORD_SEPARATOR: Pattern = Pattern.compile("\\s+")

    private val MARKS = Regex("\\p{Mn}+")

    /** The query with accents dropped and runs of blanks made one space, so "Zoë  A" matches "zoe a". */
    @JvmStatic
    fun normalize(query: String): String =
        MARKS.replace(Normalizer.normalize(query, Normalizer.Form.NFD), "").replace(Regex("\\s+"), " ")
}
