package datetime

import android.content.Context
import app.callflow.formatRelativeDate as formatRelative
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/** [time] as the chat's date header shows it (today, yesterday, a weekday or a date; app.callflow's rules). */
fun formatRelativeDate(time: ZonedDateTime, context: Context, dateTimeStr: Boolean): String =
    time.formatRelative(context, dateTimeStr)

/**
 * Calendar days from this time to [other], both taken in the device zone: 0 on the same day, so
 * the chat shows a new date header only when the day changes.
 */
fun ZonedDateTime.getDaysAgo(other: ZonedDateTime): Int {
    val zone = ZoneId.systemDefault()
    return ChronoUnit.DAYS.between(
        withZoneSameInstant(zone).toLocalDate(),
        other.withZoneSameInstant(zone).toLocalDate()
    ).toInt()
}
