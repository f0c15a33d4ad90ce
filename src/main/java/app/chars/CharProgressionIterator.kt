package app.chars

/**
 * An [Iterator] over a progression of values of type [Char].
 *
 * @property step the number by which the value is incremented on each step.
 */
class CharProgressionIterator(first: Char, last: Char, private val step: Int) : Iterator<Char> {
    private val finalElement: Int = last.code
    /**
     * An empty progression starts with hasNext false, e.g. first 'c', last 'a' with step 1 yields
     * nothing.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNext) first.code else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): Char {
        val value = next
        // Reaching last ends iteration, so the progression must land exactly on last; a step that
        // overshoots it never matches finalElement.
        if (value == finalElement) {
            // Only a second call after last was returned, or a call on an empty progression,
            // throws here.
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
