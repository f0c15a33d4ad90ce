/*
 * Immutable value holding one scheduled meeting: ids, type, name and its search form, description,
 * start and end times, participants, and active, read-only and private flags.
 */
package app.conference.schedule

import app.util.ConferenceId
import com.telvafen.syronor.conference.ScheduleIdentity
import java.util.Calendar

data class Conference(
    val id: ConferenceId,
    val scheduleIdentity: ScheduleIdentity,
    val type: ScheduledMeetingType,
    val isActive: Boolean,
    val name: String,
    val nameForSearch: String,
    val description: String,
    val startDate: Calendar,
    val endDate: Calendar,
    val participants: List<*>,
    val readOnly: Boolean,
    val isPrivate: Boolean
)
