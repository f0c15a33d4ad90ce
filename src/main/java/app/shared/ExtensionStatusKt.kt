/*
 * Joins extension number and status with two spaces and trims, so an empty number leaves only the
 * status.
 */
@file:JvmName("ExtensionStatusKt")

package app.shared

fun formatExtensionStatus(extNumber: String, status: String): String {
    return (extNumber + "  " + status).trim()
}
