/*
 * Holds a participant id with a number string as one immutable value.
 */
package app.conference.schedule

data class DialRequest(val participantId: Int, val number: String)
