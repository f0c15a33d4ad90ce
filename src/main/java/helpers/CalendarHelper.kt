package helpers

import java.util.Calendar

/** Calendar steps of the schedule form. */
object CalendarHelper {
    /** A separate copy, so trying a change on it leaves the form's date as it is. */
    @JvmStatic
    fun copy(calendar: Calendar): Calendar = calendar.clone() as Calendar
}
