package collections.readonly

// Read-only view over another list iterator. Kotlin generates add(), remove() and set() that throw.
class ReadOnlyListIterator<T>(private val delegate: ListIterator<T>) : ListIterator<T> by delegate
