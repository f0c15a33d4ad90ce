package viewmodel

import app.conference.schedule.CalendarDateTime
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.text.DateFormat
import java.util.Calendar

/**
 * One date and time of the schedule form (its start or its end): the calendar is kept in [subject]
 * so the screen follows every change, and is changed in place through [value] or set whole by [setTo].
 */
class ScheduleDateTime(initial: Calendar = Calendar.getInstance()) {
    @JvmField val subject: BehaviorSubject<Calendar> = BehaviorSubject.createDefault(initial)

    val value: Calendar get() = subject.value!!

    /** Sets the date and time to [calendar]. */
    fun setTo(calendar: Calendar) = subject.onNext(calendar.clone() as Calendar)

    /** Sets this one [minutes] after [other]. */
    fun setOffsetFrom(other: ScheduleDateTime, minutes: Int) {
        val calendar = other.value.clone() as Calendar
        calendar.add(Calendar.MINUTE, minutes)
        subject.onNext(calendar)
    }

    fun toDateTime(): CalendarDateTime = CalendarDateTime(value)

    override fun toString(): String = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(value.time)
}
