package app.notifications

import app.selection.RecyclerSelection

/** Clears the list's selection, under the short name ActionSupplier's voicemail update calls. */
internal fun RecyclerSelection.clear() = clearSelection()

/** The selected ids, under the short name ActionSupplier's voicemail update reads. */
internal fun RecyclerSelection.selection(): Set<Int> = getSelection()

/** The selected keys of a list, as the voicemail update drops those whose row is gone. */
internal class SelectionKeys(private val selection: RecyclerSelection) {
    /** Deselects [key]; true when it was selected. */
    fun remove(key: Long): Boolean = selection.tracker.deselect(key)
}

/** The list's selected keys, to drop single ones from. */
internal val RecyclerSelection.keys: SelectionKeys get() = SelectionKeys(this)
