package app.conference.schedule

import androidx.navigation.NavDirections

/**
 * Where the schedule list navigates: the schedule screen, for a new meeting (empty identity) or an
 * existing one.
 */
object ScheduleListFragmentDirections {
    @JvmStatic
    fun actionAddConference(scheduleId: Int, pin: String, numbers: Array<String>): NavDirections =
        ActionScheduleListToScheduleArgs(scheduleId, pin, numbers)
}
