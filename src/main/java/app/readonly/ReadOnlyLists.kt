package app.readonly

import java.util.Collections

/** Read-only lists of the given items (push keys, chat party addresses). */
object ReadOnlyLists {
    @JvmStatic
    fun <T> keysOf(vararg items: T): List<T> = Collections.unmodifiableList(items.asList())

    @JvmStatic
    fun <T> listOf(item: T): List<T> = Collections.singletonList(item)
}
