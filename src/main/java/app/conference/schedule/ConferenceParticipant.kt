package app.conference.schedule

/**
 * One participant row shown for a conference, with its live status.
 */
data class ConferenceParticipant(val id: Int, val displayName: String, val number: String, val status: ParticipantStatus)
