/*
 * Parses base-10 strings as unsigned numbers; invalid, negative or overflowing input gives null.
 */
package app.util

fun String.parseUInt(): UInt? = toUIntOrNull(10)
fun String.parseULong(): ULong? = toULongOrNull(10)
