package collections

/** Java callers' form of listOfNotNull(vararg). */
object ListHelpers {
    @JvmStatic
    fun <T : Any> listOfNotNull(items: Array<out T?>): List<T> = items.filterNotNull()
}
