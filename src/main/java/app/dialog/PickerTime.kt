/*
 * Sets a picked hour and minute on a Calendar.
 */
package app.dialog

import java.util.Calendar

class PickerTime(val hour: Int, val minute: Int) : DateApplier {
    override fun applyToCalendar(calendar: Calendar) {
        // The hour uses the 24-hour field, and the date and seconds are left unchanged.
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
    }

    override fun toString() = "PickerTime($hour:$minute)"
}
