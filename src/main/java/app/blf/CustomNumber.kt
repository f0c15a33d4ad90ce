/*
 * A BLF target for a typed number, with display name and initials.
 */
package app.blf

data class CustomNumber(val number: String, val name: String, val initials: String) : BlfTarget
