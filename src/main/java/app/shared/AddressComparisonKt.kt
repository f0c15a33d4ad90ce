@file:JvmName("AddressComparisonKt")

package app.shared

import app.call2.PhoneNumberNormalizer

/**
 * An empty name never counts as different; any colon in the name marks it as different without
 * normalizing.
 */
@JvmName("isDifferentAddressOf") // the extension and the plain form would share one JVM signature
fun PhoneNumberNormalizer.isDifferentAddress(name: String, number: String): Boolean {
    if (name.isEmpty())
        return false

    for (i in name.indices)
        if (name[i] == ':')
            return true

    // Both sides go through the same normalize, so formatting differences alone do not make them
    // differ.
    val normalizedNumber = normalize(number)
    return normalize(name) != normalizedNumber
}

/**
 * The call container's form of [isDifferentAddress], with the normalizer passed first: a null
 * name (the SIP call gave none) is never different.
 */
fun isDifferentAddress(numberSanitizer: PhoneNumberNormalizer, name: String?, number: String): Boolean =
    name != null && numberSanitizer.isDifferentAddress(name, number)
