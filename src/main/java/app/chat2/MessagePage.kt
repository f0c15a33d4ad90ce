package app.chat2

/** One page of a chat's history as loaded: its messages and whether older ones remain. */
data class MessagePage(val messages: List<ChatMessageItem>, val hasMore: Boolean)
