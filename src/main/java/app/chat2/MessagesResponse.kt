package app.chat2

/**
 * One requested page of a chat's history: its [messages] and whether it reached the start of the
 * history ([isEnd]; a page shorter than asked for is the last one).
 */
data class MessagesResponse(val messages: List<ChatMessageItem>, val isEnd: Boolean)
