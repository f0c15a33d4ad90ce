package state

/**
 * A conversation's unread state in the chat counters: whether it is read, and how many messages
 * came in since it was last read.
 */
data class ConversationSummary(var read: Boolean, var count: Int)
