/*
 * Request to add the given participant set to one conversation.
 */
package app.chat2

data class AddParticipants(val convId: Int, val contacts: Set<SChatParticipant>)
