/*
 * ConferenceAction requesting a schedule; the Set form drops duplicate numbers.
 */
package app.conference.schedule

data class CreateSchedule(val numbers: Set<String>) : ConferenceAction
