// Stand-in for the array-joining helper Room's cursor utilities call (androidx.room.util, served
// only from Google's repository as an AAR) under the name the code gives it. Only the calls the
// code makes.
package app.readonly

object ArrayUtils {
    /** The items of [items] as text, separated by ", ". */
    @JvmStatic
    fun join(items: Array<out Any?>): String = items.joinToString(", ")
}
