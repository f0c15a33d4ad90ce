package messaging

/**
 * The server's answer to a conversation lookup: the ids of the conversations found (or made) for
 * the parties asked about; null when it named none.
 */
data class ConversationLookup(val conversationIds: List<Int>?)
