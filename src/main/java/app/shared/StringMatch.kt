package app.shared

/**
 * Whether two texts are the same (null only matches null), as the schedule screen compares a
 * conference pin with the user's own number.
 */
object StringMatch {
    @JvmStatic
    fun matches(first: String?, second: String?): Boolean = first == second
}
