package app.dispatch4

import app.conference.schedule.SchedulePresenter

/** The schedule form check's name for failing with a localized message (SchedulePresenter.throwLocalized). */
internal fun SchedulePresenter.throwError(resId: Int): Nothing = throwLocalized(resId)

/** The day a schedule field holds (its start, midnight), so the form check compares days only. */
internal fun app.conference.schedule.CalendarDateTime.date(): java.util.Date {
    val day = calendar.clone() as java.util.Calendar
    day.set(java.util.Calendar.HOUR_OF_DAY, 0)
    day.set(java.util.Calendar.MINUTE, 0)
    day.set(java.util.Calendar.SECOND, 0)
    day.set(java.util.Calendar.MILLISECOND, 0)
    return day.time
}
