package app.conference.schedule

/**
 * What the schedule screen was opened for: CreateSchedule, OpenSchedule or
 * OpenOngoingConference.
 */
interface ConferenceAction

/**
 * The schedule screen's mode, as its stream steps read it.
 */
typealias ScheduleOperationsResult = ConferenceAction
