/*
 * Immutable value pairing a participant's id, display name, number and status.
 */
package app.conference.schedule

data class ConferenceParticipant2(val id: Int, val displayName: String, val number: String, val status: ParticipantStatus)
