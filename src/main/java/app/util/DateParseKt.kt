/*
 * Parses a trimmed string with the shared schedule date format into a Calendar, then shifts it by
 * the default zone offset. Unparsable input returns the current time unchanged.
 */
@file:JvmName("DateParseKt")

package app.util

import app.conference.schedule.DateFormats
import java.text.ParsePosition
import java.util.Calendar
import java.util.TimeZone

public fun parseDateTime(source: String): Calendar {
    val today = Calendar.getInstance()
    val parsed = DateFormats.dateFormat.parse(source.trim(), ParsePosition(0))
    parsed?.let {
        today.setTime(it)
        today.add(
            Calendar.MILLISECOND, TimeZone.getDefault().getOffset(today.getTimeInMillis())
        )
    }
    return today
}
