/*
 * Immutable pair of an organizer e-mail string and an integer data type.
 */
package app.conference.schedule

data class AddParticipantsArgs(val organizerEmail: String, val dataType: Int)
