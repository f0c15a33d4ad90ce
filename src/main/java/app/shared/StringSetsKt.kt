@file:JvmName("StringSetsKt")

package app.shared

/**
 * Joins the items with single spaces, e.g. a worker's tags for a log line.
 */
fun Iterable<*>.joinToWhiteStringSet(): String = joinToString(" ")
