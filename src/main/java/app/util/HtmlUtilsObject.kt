package app.util

/** [htmlToText] under the object name that the schedule screen calls it by. */
object HtmlUtils {
    @JvmStatic
    fun htmlToText(html: String): String = app.util.htmlToText(html)
}
