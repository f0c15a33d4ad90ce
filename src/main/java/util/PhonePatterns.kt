package util

/** Patterns that tell a typed search query apart: a phone number or text. */
object PhonePatterns {

    /** Digits and dial characters only (spaces, "-", "(", ")", ".", "#", "*", a leading "+"). */
    @JvmField
    val phoneNumber = Regex("^\\s*\\+?[0-9\\-()#*.\\s]*\$")
}
