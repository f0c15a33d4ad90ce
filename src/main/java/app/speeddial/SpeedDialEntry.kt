/*
 * Holds one speed-dial entry's name, initials, number and picture URL.
 */
package app.speeddial

data class SpeedDialEntry(
    val name: String,
    val initials: String,
    val number: String,
    val pictureUrl: String
)
