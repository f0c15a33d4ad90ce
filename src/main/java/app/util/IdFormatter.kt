package app.util

/**
 * The text of a conference id inside a toString, marked as an id instead of a bare number.
 */
object IdFormatter {
    @JvmStatic
    fun format(id: Int): String = "ConferenceId(id=$id)"
}
