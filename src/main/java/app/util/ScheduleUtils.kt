package app.util

import app.calendar.CalendarDate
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
}
