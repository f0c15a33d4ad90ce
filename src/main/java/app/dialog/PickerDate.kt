/*
 * Applies a picked date, given as UTC epoch milliseconds, to a Calendar.
 */
package app.dialog

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar

data class PickerDate(val timeInMillisUtc: Long) : DateApplier {
    override fun applyToCalendar(calendar: Calendar) {
        // The millis are read in UTC, so the stored day does not shift with the device zone. Only
        // year, month and day are copied, and the time fields stay as they were.
        val date = ZonedDateTime.ofInstant(Instant.ofEpochMilli(timeInMillisUtc), ZoneId.of("UTC"))
        calendar[Calendar.YEAR] = date.year
        // Calendar months count from 0, so March (monthValue 3) is stored as 2.
        calendar[Calendar.MONTH] = date.monthValue - 1
        calendar[Calendar.DAY_OF_MONTH] = date.dayOfMonth
    }
}
