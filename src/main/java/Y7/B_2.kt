package Y7

/** The collection helpers under this short name: [g] copies the values of an iterable (none for null) into a list. */
object B_2 {
    @JvmStatic
    fun g(values: Any?): List<Any?> = (values as Iterable<*>?)?.toList() ?: emptyList()
}
