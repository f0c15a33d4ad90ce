package app.util

import java.util.Calendar

/**
 * Calendar helpers for the meeting schedule.
 */
object CalendarUtils {
    /** A separate calendar with the same time, zone and settings, so changes to one miss the other. */
    @JvmStatic
    fun copy(c: Calendar): Calendar = c.clone() as Calendar
}
