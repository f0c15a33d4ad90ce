package app.dialog

import android.util.Patterns
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.Normalizer
import java.util.regex.Pattern

object NumberParser {
    /**
     * Needs at least one digit; otherwise only + - . * # ( ), space and tab are allowed, so "+1
     * (555) 0100" matches and "#" fails.
     */
    private const val PHONE_NUMBER_PATTERN = "^[+\\-.*#() \t]*[0-9][0-9+\\-.*#() \t]*\$"
    private const val COMPANY_LENGTH = 30
    val COMBINING_MARKS: Pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
    val PHONE_PATTERN = Regex(PHONE_NUMBER_PATTERN)
    /**
     * MULTILINE anchors at every line, so each line is trimmed separately.
     */
    val LEADING_SPACES_PATTERN = Regex("^[ \t]+", RegexOption.MULTILINE)
    val TRAILING_SPACES_PATTERN = Regex("[ \t]+\$", RegexOption.MULTILINE)
    val WHITESPACE_PATTERN = Regex("\\s+")
    @JvmStatic
    fun String.isEmpty() = length == 0
    @JvmStatic
    fun String.isNotEmpty() = length > 0

    /** True when [text] is neither null nor empty (a session id to send, say). */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = text != null && text.length > 0

    /** True when [text] is null or empty (no session id yet, say). */
    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text == null || text.length == 0

    /** True when the text looks like a phone number (PHONE_PATTERN), e.g. "+1 (555) 0100". */
    @JvmStatic
    fun isNumberLike(text: String): Boolean = PHONE_PATTERN.matches(text)

    /** A push token as logs may show it: PrivateString's cut (first half and "..."); null prints as null. */
    @JvmStatic
    fun mask(token: String?): String = if (token == null) "null" else PrivateString(token).toString()

    @JvmStatic
    fun maskToken(token: String): String = mask(token)

    /** Checks if a string is right-to-left */
    fun isRtl(text: String): Boolean {
        val length = text.length
        for (i in 0 until length) {
            // The first strongly directional character decides; digits and spaces are skipped, and
            // empty or all-neutral text counts as left-to-right.
            when (Character.getDirectionality(text[i])) {
                Character.DIRECTIONALITY_RIGHT_TO_LEFT, Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC, Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING, Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> return true
                Character.DIRECTIONALITY_LEFT_TO_RIGHT, Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING, Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> return false
            }
        }
        return false
    }

    /** Checks whether [text] is valid email address. */
    fun isValidEmail(text: String): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    /** Removes combining diacritical marks after canonical decomposition. */
    fun stripDiacritics(sequence: String): String =
        Normalizer.normalize(sequence, Normalizer.Form.NFD)
            .let {
                // NFD splits "é" into "e" plus a combining accent, which is then removed: "café"
                // gives "cafe".
                COMBINING_MARKS.matcher(it).replaceAll("")
            }

    /** Splits a search text into its terms ("jo 12" gives "jo" and "12"). */
    @JvmField
    val SEARCH_SEPARATOR = WHITESPACE_PATTERN

    /**
     * Text as searches compare it: without diacritics, so "José" and "jose" match (the case is
     * left to the comparison).
     */
    @JvmStatic
    fun normalize(text: String): String = stripDiacritics(text)

    /** The words of a search text (split at whitespace, empty pieces dropped). */
    @JvmStatic
    fun split(text: String): List<String> = text.split(Regex("\\s+")).filter { it.length > 0 }

    /** The same form for the texts a search runs over (names, captions, transcriptions). */
    @JvmStatic
    fun normalizeText(text: String): String = normalize(text)

    /** Allows parsing integer with try-catch block. */
    fun parseIntOrDefault(default: Int, value: String?): Int =
        try {
            // Null, non-numeric or overflowing input such as "2147483648" returns the default.
            Integer.parseInt(value)
        } catch (e: Exception) {
            default
        }

    /** Shortens value to specific length. Works similarly to String.take(). */
    fun truncate(value: String): String = if (value.length <= COMPANY_LENGTH) value
    else "${value.take(COMPANY_LENGTH)}..."

    /** Parses an integer, returning null when the value can't be parsed. */
    fun parseIntOrNull(value: String): Int? =
        try {
            Integer.parseInt(value)
        } catch (e: Exception) {
            null
        }
    /**
     * Truncates to one decimal with no forced integer digit: 0.56 formats as ".5".
     */
    val ONE_DECIMAL_FORMAT = DecimalFormat(".#").apply {
        roundingMode = RoundingMode.DOWN
    }
}
