package app.callflow

import com.telvafen.myphone.proto.DateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.time.Duration

/**
 * The time helpers of TimeUtils.kt under the object name callers use (TimeUtils.formatDuration,
 * TimeUtils.dateTimeToZoned, ...).
 */
object TimeUtils {
    /** Hours and minutes, as "14:05". */
    @JvmField
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    @JvmStatic
    fun dateTimeToZoned(dateTime: DateTime): ZonedDateTime = dateTime.dateTimeToZoned()

    @JvmStatic
    fun toZonedDateTime(dateTime: DateTime): ZonedDateTime = dateTime.dateTimeToZoned()

    @JvmStatic
    fun formatDateTimeMedium(time: ZonedDateTime): String = time.formatDateTimeMedium()

    @JvmStatic
    fun formatDuration(duration: Duration): String = app.callflow.formatDuration(duration)

    /** The instant in the device zone, as "2024-05-01 14:05:09". */
    @JvmStatic
    fun toDateTimeString(time: ZonedDateTime): String =
        time.withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
}
