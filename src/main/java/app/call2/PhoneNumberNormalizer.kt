package app.call2


class PhoneNumberNormalizer {
    private val invalidCharsPattern by lazy(LazyThreadSafetyMode.NONE, PhoneNumberPattern.INVALID_CHARS)
    private val separatorPattern by lazy(LazyThreadSafetyMode.NONE, PhoneNumberPattern.SEPARATORS)
    private val dialablePattern by lazy(LazyThreadSafetyMode.NONE, PhoneNumberPattern.DIALABLE_CHARS)

    /** Characters that are not part of a phone number (anything but digits, (), space, + and -). */
    val invalidCharsRegex: Regex get() = invalidCharsPattern

    /** The same pattern, as the older push flow strips a pushed number with it before dialing. */
    val numberFilter: Lazy<Regex> = lazy(LazyThreadSafetyMode.NONE) { invalidCharsPattern }

    /**
     * Drops one leading "+" or, failing that, a leading "00", then strips separators. Example:
     * "+44 (20) 7946-0000" gives "442079460000".
     */
    fun normalize(number: String): String {
        // A number starting with "+" keeps any "00" that follows it.
        val numberWithoutPlus = if (number.startsWith("+")) number.substring(1) else number.removePrefix("00")
        return separatorPattern.replace(numberWithoutPlus, "")
    }

    companion object {
        /**
         * Keeps only characters for which isDigit is true, e.g. "+1 (555) 010" gives "1555010".
         */
        fun digitsOnly(number: String) = buildString {
            number.forEach { character ->
                if (character.isDigit())
                    append(character)
            }
        }
    }
}
