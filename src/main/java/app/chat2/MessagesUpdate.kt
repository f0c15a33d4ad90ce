package app.chat2

/**
 * A reloaded batch of messages: the messages from the batch's oldest id on are replaced by it.
 */
data class MessagesUpdate(
    val messages: List<SChatMessage>,
    val isAllLoaded: Boolean,
    /** The id the reload started from, which an empty batch trims from. */
    val fromId: Int,
) : ChatUpdate
