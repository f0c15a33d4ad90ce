package app.chat2

/**
 * A change to the participants of chat [id]: the participant ids to take out of it ([removed]).
 * The participants screen pushes it to the chat's view model when a participant is removed.
 */
data class ParticipantsUpdate(
    val id: Int,
    val removed: Set<Int> = emptySet(),
)
