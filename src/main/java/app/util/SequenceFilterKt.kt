@file:JvmName("SequenceFilterKt")

package app.util

/**
 * Drops nulls but keeps the element type T, nullable included.
 */
@JvmName("asFilteredSequenceOf") // the extension and the plain form would share one JVM signature
internal fun <T> Sequence<T>.asFilteredSequence(): Sequence<T> =
    filter { it != null }

/** The non-null elements of [sequence], e.g. the choices a mapping kept. */
internal fun <T : Any> asFilteredSequence(sequence: Sequence<T?>): Sequence<T> = sequence.filterNotNull()
