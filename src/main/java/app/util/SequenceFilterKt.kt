@file:JvmName("SequenceFilterKt")

package app.util

/**
 * Drops nulls but keeps the element type T, nullable included.
 */
internal fun <T> Sequence<T>.asFilteredSequence(): Sequence<T> =
    filter { it != null }
