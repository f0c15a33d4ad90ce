package app.conference.schedule

/**
 * What exporting a meeting to a calendar yields: a calendar insert (ScheduleNotification), an
 * e-mail invitation with an iCalendar attachment (NotificationWithParticipants), or nothing
 * (NothingState).
 */
interface ConferenceState2

typealias CalendarExport = ConferenceState2
