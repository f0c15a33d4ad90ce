package app.conference.schedule

import participant.Participant

/**
 * Badge data whose organizer and participants may each be null.
 */
class NotificationWithParticipants(val organizer: Participant?, val notificationHtml: String, val participants: List<Participant>?) : CallBadgeInfo
