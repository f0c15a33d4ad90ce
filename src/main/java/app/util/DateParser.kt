package app.util

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the server's UTC date texts ("yyyy-MM-dd HH:mm:ss", as the scheduled conference's start
 * and end come) into local calendars; text that cannot be read gives the current time, as the
 * older conference screen does.
 */
object DateParser {
    @JvmStatic
    fun parseUtc(text: String): Calendar {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val calendar = Calendar.getInstance()
        format.parse(text.trim(), ParsePosition(0))?.let { calendar.time = it }
        return calendar
    }
}
