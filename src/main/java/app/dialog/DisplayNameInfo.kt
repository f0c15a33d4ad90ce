/*
 * Holds the trimmed name parts, initials and display name that ContactFieldFactory builds.
 */
package app.dialog

data class DisplayNameInfo(
    val firstName: String,
    val lastName: String,
    val company: String,
    val initials: String,
    val displayName: String
)
