/*
 * Request to remove the participants with these ids from one conversation.
 */
package app.chat2

data class DeleteParticipants(val convId: Int, val participantIds: Set<Int>)
