package helpers

import app.conference.schedule.ScheduleFormState

/** The length of a scheduled meeting, from its start date to its end date, in whole minutes. */
object ScheduleDurationHelper {
    @JvmStatic
    fun getDurationMinutes(form: ScheduleFormState): Int =
        ((form.endDate.value.timeInMillis - form.startDate.value.timeInMillis) / 60_000).toInt()

    /** Moves the end date so the meeting lasts [minutes] from its start. */
    @JvmStatic
    fun setDuration(form: ScheduleFormState, minutes: Int) {
        form.endDate.setOffsetFrom(form.startDate, minutes)
    }
}
