package app.shared

import io.reactivex.rxjava3.functions.Predicate

/**
 * Puts [item] in place of the first element of [items] that [matches] accepts, keeping the list's
 * order; false when no element matched (the list is then unchanged).
 */
fun <T : Any> replaceFirst(items: MutableList<T>, item: T, matches: Predicate<in T>): Boolean {
    val index = items.indexOfFirst { matches.test(it) }
    if (index < 0) return false
    items[index] = item
    return true
}
