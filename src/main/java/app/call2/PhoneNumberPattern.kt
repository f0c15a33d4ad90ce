/*
 * Builds one of six regexes chosen by kind. It is a function, so callers can hand it to lazy and
 * compile the regex on first use, as PhoneNumberNormalizer does. Any kind above 4 gives the last
 * pattern.
 */
package app.call2

internal class PhoneNumberPattern(private val kind: Int) : () -> Regex {
    override fun invoke(): Regex {
        return when (kind) {
            0 -> Regex("[^%+*#0-9a-zA-Z]")
            1 -> Regex("[+\\-()#\\s\u00A0]")
            2 -> Regex("[^0-9() +\\-]")
            3 -> Regex("^\\s*[Ss][Pp][0-9]+\\s*\$")
            4 -> Regex("^[0-9+*#()-]+\$")
            else -> Regex("^\\s*\\+?[0-9\\-()#*.\\s]*\$")
        }
    }

    companion object {
        val DIALABLE_CHARS = PhoneNumberPattern(0)
        val SEPARATORS = PhoneNumberPattern(1)
        val INVALID_CHARS = PhoneNumberPattern(2)
        val SIP_PREFIX = PhoneNumberPattern(3)
        val DIALABLE_NUMBER = PhoneNumberPattern(4)
        val PLUS_PHONE = PhoneNumberPattern(5)
    }
}
