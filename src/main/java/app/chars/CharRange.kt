package app.chars

/**
 * A range of values of type `Char`.
 *
 * @param start the start value of the range (inclusive).
 * @param endInclusive the end value of the range (inclusive).
 */
public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {
    operator fun contains(value: Char): Boolean = this.first <= value && value <= this.last

    /**
     * All empty ranges are equal to each other whatever their bounds, so EMPTY equals any range
     * with first > last.
     */
    override fun equals(other: Any?): Boolean = other is CharRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)

    override fun hashCode(): Int {
        // All empty ranges share one hash, matching equals; for 'a'..'c' the hash is 31 * 97 + 99
        // = 3106.
        if (isEmpty()) return -1
        return 31 * first.toInt() + last.toInt()
    }

    fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Char. */
        val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }
}
