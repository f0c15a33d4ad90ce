package t8

/**
 * A sequence whose elements are those of [source] passed through [transformer], computed as they
 * are read.
 */
class k_2<T, R>(private val source: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        private val inner = source.iterator()

        override fun hasNext(): Boolean = inner.hasNext()

        override fun next(): R = transformer(inner.next())
    }
}
