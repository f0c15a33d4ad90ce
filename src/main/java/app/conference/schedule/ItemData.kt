package app.conference.schedule

import com.telvafen.syronor.conference.ScheduleIdentity

/**
 * One row of the schedule list; isActive selects the icon tint.
 */
data class ItemData(
    val type: EngineListener,
    val name: String,
    val details: String,
    val scheduleIdentity: ScheduleIdentity,
    val isActive: Boolean
)
