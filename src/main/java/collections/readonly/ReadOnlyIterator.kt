package collections.readonly

import app.sequence.ProfileBuilderStep
import app.sequence.ProfileSequenceBuilder
import app.sequence.ProfileSequenceIterator

// Read-only view over another iterator. Kotlin generates a remove() that throws.
class ReadOnlyIterator<T>(private val delegate: Iterator<T>) : Iterator<T> by delegate

// Walks the entries of a builder. Removal is passed on to the builder.
class ProfileSequenceEntryIterator<K, V>(builder: ProfileSequenceBuilder<K, V>) : MutableIterator<Map.Entry<K, V>> {
    /**
     * Eight step objects are made up front, each bound to this iterator; how deep the walk can go
     * depends on ProfileSequenceIterator.
     */
    private val base = ProfileSequenceIterator(builder, Array(8) { ProfileBuilderStep(this) })

    override fun hasNext(): Boolean = base.hasNext()

    override fun next(): Map.Entry<K, V> = base.next()

    /**
     * Removes the entry last returned by next() from the builder itself, not from a copy.
     */
    override fun remove() {
        base.remove()
    }
}
