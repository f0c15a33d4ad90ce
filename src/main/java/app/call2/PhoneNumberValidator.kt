package app.call2

import app.shared.createUnsafeLazy

class PhoneNumberValidator(val numberSanitizer: PhoneNumberNormalizer) {

    /** The normalizer under the name the call history reads it by. */
    val normalizer: PhoneNumberNormalizer get() = numberSanitizer

    /** Whether [number] is a valid number with at least [minDigits] digits (the contact form's check). */
    fun isValid(minDigits: Int, number: String): Boolean = hasMinimumDigits(minDigits, number)

    companion object {
        /**
         * Patterns are compiled lazily on first use without synchronisation.
         */
        val firstPattern = createUnsafeLazy(PatternInitializers.FIRST)
        val validNumberMatcher = createUnsafeLazy(PatternInitializers.VALID_NUMBER)
        val thirdPattern = createUnsafeLazy(PatternInitializers.THIRD)

        /**
         * False for any number the matcher rejects; otherwise counts only digit characters, so "+1
         * (23)" counts 3.
         */
        fun hasMinimumDigits(minDigits: Int, number: String): Boolean {
            if (validNumberMatcher.value.matches(number)) {
                return number.count { it.isDigit() } >= minDigits
            }
            return false
        }

        /** The compiled valid-number pattern. */
        val validNumberRegex: Regex get() = validNumberMatcher.value

        /**
         * The call history's name for [hasMinimumDigits]: an outside number that may be blocked is
         * a valid one of at least [minDigits] digits, so a short service number such as "112"
         * is not offered for blocking.
         */
        fun isShortNumber(minDigits: Int, number: String): Boolean = hasMinimumDigits(minDigits, number)
    }
}
