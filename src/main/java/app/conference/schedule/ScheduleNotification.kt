package app.conference.schedule

import participant.Participant

/**
 * Notification state holding a meeting name, optional participants, start and end times, and HTML.
 */
class ScheduleNotification(val name: String, val participants: List<Participant>?, val startTime: Long, val endTime: Long, val notificationHtml: String) : ConferenceState2
