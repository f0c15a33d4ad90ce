package app.call2

/**
 * The patterns PhoneNumberValidator compiles lazily: an "sp" speed-dial code, a number made only
 * of digits and dial characters (spaces and a leading "+" allowed), and a compact dialable number.
 */
internal object PatternInitializers {
    val FIRST: () -> Regex = PhoneNumberPattern.SIP_PREFIX
    val VALID_NUMBER: () -> Regex = PhoneNumberPattern.PLUS_PHONE
    val THIRD: () -> Regex = PhoneNumberPattern.DIALABLE_NUMBER
}
