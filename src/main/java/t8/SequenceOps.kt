package t8

/**
 * Named forms of the sequence operations in [n_2] that callers use by name.
 */
object SequenceOps {
    /** A lazy sequence of each element passed through [transform]. */
    fun <T, R> map(sequence: Sequence<T>, transform: (T) -> R): Sequence<R> = k_2(sequence, transform)

    /** Collects the sequence into a set, keeping the first-seen order. */
    fun <T> toSet(sequence: Sequence<T>): Set<T> = sequence.toSet()
}
