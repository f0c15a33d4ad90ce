/*
 * ConferenceAction carrying the ScheduleIdentity of the schedule it opens.
 */
package app.conference.schedule

import com.telvafen.syronor.conference.ScheduleIdentity

data class OpenSchedule(val scheduleIdentity: ScheduleIdentity) : ConferenceAction
