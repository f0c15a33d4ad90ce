package helpers

/** Java callers' form of listOf(vararg). */
object ListHelpers {
    @JvmStatic
    fun <T> listOf(items: Array<T>): List<T> = items.toList()
}
