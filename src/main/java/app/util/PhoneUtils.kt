package app.util

/** Java callers' view of a contact's phone list as something to iterate. */
object PhoneUtils {
    @JvmStatic
    fun <T> toIterable(items: Iterable<T>): Iterable<T> = items
}
