package app.pool

/** A listener handed one value at a time. */
fun interface Consumer2<T> {
    fun accept(value: T)
}
