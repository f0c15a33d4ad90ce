package app.model

import app.licenses.LibraryEntry

/** Kind 0: libraries by name, case ignored, then by id. */
class LibraryComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val left = a as LibraryEntry
        val right = b as LibraryEntry
        val byName = left.name.compareTo(right.name, ignoreCase = true)
        return if (byName != 0) byName else left.uniqueId.compareTo(right.uniqueId)
    }
}
