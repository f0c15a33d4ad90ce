package app.rxfunctions

/** Maps one stream value (nulls included) to another. */
fun interface ValueMapper {
    fun map(input: Any?): Any?
}
