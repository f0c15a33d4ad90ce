package app.conference.schedule

import participant.Participant
import java.util.Date

/**
 * Badge data whose organizer and participants may each be null.
 * As a calendar export it is an e-mail invitation: [event] is the meeting the attached
 * iCalendar describes (the organizer being [organizer] when one is named).
 */
class NotificationWithParticipants(val organizer: Participant?, val notificationHtml: String, val participants: List<Participant>?, val event: InvitationEvent) : ConferenceState2

/** The meeting of an e-mail invitation as its iCalendar event names it. */
class InvitationEvent(val summary: String, val description: String, val start: Date, val end: Date, val uid: String, val organizer: Participant)
