package arrays

/** Array helpers for navigation arguments. */
object ArrayUtils {
    /** The distinct items of [items], in their first order. */
    @JvmStatic
    fun <T> toSet(items: Array<out T>): Set<T> = items.toCollection(LinkedHashSet())
}
