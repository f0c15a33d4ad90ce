package app.util

import android.util.Patterns
import java.text.Normalizer

/** Text helpers of the search filters, the trace sections and the screens' input checks. */
object StringUtils {

    /** Splits a search query into its words. */
    @JvmField
    val WHITESPACE = Regex("\\s+")

    private val COMBINING_MARKS = Regex("\\p{Mn}+")

    /** The text with accents and other combining marks removed, so "José" matches "jose". */
    @JvmStatic
    fun stripDiacritics(text: String): String =
        COMBINING_MARKS.replace(Normalizer.normalize(text, Normalizer.Form.NFD), "")

    /** The shape a typed e-mail address must have. */
    @JvmField
    val EmailFormat = Patterns.EMAIL_ADDRESS.toRegex()

    /** Whether an address taken from elsewhere (a contact) is an e-mail address. */
    @JvmStatic
    fun isEmail(text: CharSequence?): Boolean = text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /** Whether there is anything but blanks. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /** A trace section's name; the platform refuses names longer than 127 characters. */
    @JvmStatic
    fun sectionName(name: String): String = if (name.length > 127) name.substring(0, 127) else name
}
