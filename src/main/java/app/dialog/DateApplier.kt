package app.dialog

import java.util.Calendar

/**
 * A value picked in a date or time picker dialog, written into the fields of a calendar it
 * stands for (the date, or the hour and minute) while the other fields stay as they are.
 */
interface DateApplier {
    fun applyToCalendar(calendar: Calendar)
}
