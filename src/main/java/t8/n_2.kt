package t8

/**
 * Kotlin's sequence operations under the short names the code calls them by. Each returns a lazy
 * sequence except the collecting ones (r, s), which walk the sequence once.
 */
object n_2 {
    /** Drops repeats, comparing the keys that [selector] gives (identity with [p_2.Y]). */
    fun <T> c(sequence: Sequence<T>, selector: (T) -> Any?): Sequence<T> = sequence.distinctBy(selector)

    /** Keeps the elements that [predicate] accepts. */
    fun <T> e(sequence: Sequence<T>, predicate: (T) -> Boolean): Sequence<T> = sequence.filter(predicate)

    /** Maps each element and leaves out the null results. */
    fun <T, R : Any> k(sequence: Sequence<T>, transform: (T) -> R?): Sequence<R> = sequence.mapNotNull(transform)

    /** Keeps the elements that [predicate] accepts. */
    fun <T> l(sequence: Sequence<T>, predicate: (T) -> Boolean): Sequence<T> = sequence.filter(predicate)

    /** The elements of [sequence] followed by those of [other]. */
    fun <T> n(sequence: Sequence<T>, other: Sequence<T>): Sequence<T> = sequence + other

    /** Collects the sequence into a list. */
    fun <T> r(sequence: Sequence<T>): List<T> = sequence.toList()

    /** Collects the sequence into a list. */
    fun <T> s(sequence: Sequence<T>): List<T> = sequence.toList()
}
