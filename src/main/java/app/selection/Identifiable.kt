package app.selection

/**
 * SelectionAdapter casts this id to Number when it builds item ids.
 */
interface Identifiable {
    val id: Comparable<*>

    /** Diffing matches rows by id: an item is the same row as [other] when their ids are equal. */
    fun isSameItem(other: Identifiable): Boolean = id == other.id
}
