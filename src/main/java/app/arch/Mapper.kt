package app.arch

/** A plain one-value function, as the future transforms take it. */
fun interface Mapper {
    fun map(input: Any?): Any?
}
