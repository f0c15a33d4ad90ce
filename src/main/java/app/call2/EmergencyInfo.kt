/*
 * Pairs an emergency number with a country code that may be null.
 */
package app.call2

internal data class EmergencyInfo(
    val number: String,
    val countryCode: String?
)
