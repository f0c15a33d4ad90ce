package app.shared

/**
 * Collection helpers: capacities from sizes, and removal by a test.
 */
object CollectionUtils {
    /** The collection's size, or [default] when [items] is no Collection (size unknown). */
    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default

    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = collectionSizeOrDefault(items, default)

    /** Removes every element for which [predicate] gives true; true when any was removed. */
    @JvmStatic
    fun <T> removeWhere(items: MutableIterable<T>, predicate: (T) -> Boolean): Boolean {
        var removed = false
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            if (predicate(iterator.next())) {
                iterator.remove()
                removed = true
            }
        }
        return removed
    }
}
