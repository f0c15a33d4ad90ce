/*
 * Wraps the Calendar returned by CalendarUtils.copy and reads its time as a Date.
 */
package app.conference.schedule

import app.util.CalendarUtils
import java.util.Calendar

class CalendarDateTime(c: Calendar) {
    val calendar: Calendar = CalendarUtils.copy(c)

    val date get() = calendar.time
}
