package app.shared

import app.callflow.formatDateTimeMedium
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/** Dates as the developer screens show them. */
object DateUtils {
    /** [millis] since the epoch as a medium date and short time in the device zone. */
    @JvmStatic
    fun format(millis: Long): String =
        ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).formatDateTimeMedium()
}
