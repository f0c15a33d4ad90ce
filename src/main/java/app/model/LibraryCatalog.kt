package app.model

/** The credits screen's libraries (sorted) and the licences they use. */
data class LibraryCatalog(val libraries: List<Any?>, val licenses: Set<Any?>)
