package app.chat2

/**
 * The chat stayed as it was: archiving or unarchiving asked for the state the chat already had,
 * so there is no new chat info to pass on.
 */
object ChatUnchanged : ChatEvent {
    override fun toString(): String = "Unchanged"
}
