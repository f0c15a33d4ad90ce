package app.util

import viewmodel.ScheduleDateTime as CalendarDate
import java.util.Calendar
import app.conference.schedule.ScheduleFormState

public object ScheduleUtils {
    @JvmStatic
    fun addMinutes(state: ScheduleFormState, minutes: Int) {
        // Sets end to start plus minutes and leaves start unchanged.
        val end = state.endTime
        val shifted = CalendarDate()
        shifted.copyWithOffset(state.startTime, minutes)
        end.copyWithOffset(shifted, 0)
    }

    @JvmStatic
    fun minutesBetween(state: ScheduleFormState): Int {
        val minutes = state.endTime.calendar.timeInMillis - state.startTime.calendar.timeInMillis
        // Truncates toward zero, e.g. 89,999 ms gives 1 minute.
        return (minutes / 60000).toInt()
    }

    /** Length of the scheduled meeting in whole minutes (the form's end less its start). */
    @JvmStatic
    fun durationMinutes(state: ScheduleFormState): Int = minutesBetween(state)
}

// The form's date fields are read and shifted under these names.
private val CalendarDate.calendar: Calendar get() = value

private fun CalendarDate.copyWithOffset(other: CalendarDate, minutes: Int) = setOffsetFrom(other, minutes)
