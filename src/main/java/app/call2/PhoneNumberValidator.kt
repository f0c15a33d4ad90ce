package app.call2

import app.shared.createUnsafeLazy

class PhoneNumberValidator(val numberSanitizer: PhoneNumberNormalizer) {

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
            if (validNumberMatcher.value.a(number)) {
                return number.count { it.isDigit() } >= minDigits
            }
            return false
        }
    }
}
