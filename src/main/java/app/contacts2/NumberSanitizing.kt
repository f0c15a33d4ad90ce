package app.contacts2

import app.call2.PhoneNumberNormalizer

// PhoneNumberNormalizer's work under the names the contact lookups call it by.

/** Only the digits of [number] (PhoneNumberNormalizer.digitsOnly). */
fun PhoneNumberNormalizer.digitsOnly(number: String): String = PhoneNumberNormalizer.digitsOnly(number)

/** [number] without a leading "+" or "00" and without separators (normalize). */
fun PhoneNumberNormalizer.sanitize(number: String): String = normalize(number)
