package util

import app.call2.PhoneNumberNormalizer
import app.shared.isDifferentAddress

/**
 * The rule that tells whether a pushed caller name can be shown as it is: it is a real name, not
 * empty and not the caller's number written another way. Otherwise the name is looked up.
 */
object NumberMatcher {
    @JvmStatic
    fun matches(numberSanitizer: PhoneNumberNormalizer, name: String, number: String): Boolean =
        isDifferentAddress(numberSanitizer, name, number)
}
