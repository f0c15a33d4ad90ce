/*
 * Converts server dates and timestamps to UTC `ZonedDateTime` and formats dates, times and
 * durations for display. Formatting happens in the system zone and locale. Values that cannot be
 * converted become the epoch rather than an exception.
 */
package app.callflow

import android.content.Context
import kotlin.time.Duration
import kotlin.time.DurationUnit
import com.telvafen.myphone.proto.DateTime
import com.telvafen.myphone.proto.Timestamp
import com.telvafen.syronor.R
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

// Fallback returned when a value cannot be converted.
private val epoch = java.time.ZonedDateTime.ofInstant(Instant.EPOCH, ZoneOffset.UTC)

fun java.time.ZonedDateTime.formatRelativeDate(context: Context, dateTimeStr: Boolean): String {
    val date = withZoneSameInstant(ZoneId.systemDefault())
    val dayDate = date.toLocalDate()
    val today = LocalDate.now()
    // This counts whole calendar days, so a date later than today gives a negative count and falls
    // into the weekday branch.
    val daysAgo = ChronoUnit.DAYS.between(dayDate, today)
    return when {
        // For today or yesterday, `dateTimeStr` selects the formatted time or weekday over the
        // localized word.
        dayDate == today -> {
            if (dateTimeStr)
                date.format(timeFormatter)
            else
                context.getString(R.string.today)
        }
        dayDate == today.minusDays(1) -> {
            if (dateTimeStr)
                date.format(weekdayFormatter)
            else
                context.getString(R.string.yesterday)
        }
        daysAgo < 7 -> {
            date.format(weekdayFormatter)
        }
        // Dates from 7 to 364 days back show only the day and month.
        daysAgo < 365 -> {
            date.format(dayMonthFormatter)
        }
        else -> {
            date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
        }
    }
}

/**
 * The fields are read as UTC wall time. A value out of range, such as month 13, makes `of()`
 * throw, and the epoch is returned instead.
 */
fun DateTime.dateTimeToZoned(): java.time.ZonedDateTime {
    return try {
        java.time.ZonedDateTime.of(
                year,
                month,
                day,
                hour,
                minute,
                second,
                0,
                ZoneOffset.UTC)
    } catch (e: Exception) {
        epoch
    }
}

/**
 * `ofEpochSecond` folds nanos of a second or more into the seconds. Seconds outside `Instant`'s
 * range throw and give the epoch.
 */
fun timestampToZoned(timestamp: Timestamp): java.time.ZonedDateTime {
    return try {
        java.time.ZonedDateTime.ofInstant(
                Instant.ofEpochSecond(timestamp.seconds, timestamp.nanos.toLong()),
                ZoneOffset.UTC)
    } catch (e: Exception) {
        epoch
    }
}

private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
private val weekdayFormatter = DateTimeFormatter.ofPattern("E")
private val dayMonthFormatter = DateTimeFormatter.ofPattern("d MMM")

/**
 * Partial seconds are dropped. For example, 3725 s gives "01:02:05", while 125 s gives "02:05".
 */
fun formatDuration(duration: Duration): String {
    val totalSeconds: Long = duration.toLong(DurationUnit.SECONDS)
    val hours: Long = totalSeconds / 3600
    val minutes: Long = (totalSeconds - hours * 3600) / 60
    val seconds: Long = totalSeconds % 60

    return if (totalSeconds < 3600) {
        String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    } else {
        String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }
}

/**
 * The date uses the locale's medium style and the time its short style.
 */
fun ZonedDateTime.formatDateTimeMedium(): String {
    return this
        .withZoneSameInstant(ZoneId.systemDefault())
        .format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT))
}

private val TAG = "3CXPhone.".plus("TimeUtils")
