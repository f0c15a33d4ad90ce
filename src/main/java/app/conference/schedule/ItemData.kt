package app.conference.schedule

import com.telvafen.syronor.conference.ScheduleIdentity

/**
 * One row of the schedule list; isActive selects the icon tint.
 */
data class ScheduleItemData(
    val type: ScheduledMeetingType,
    val name: String,
    val details: String,
    val scheduleIdentity: ScheduleIdentity,
    val isActive: Boolean
)

/** The adapter's name for a schedule list row. */
typealias ItemData = ScheduleItemData
