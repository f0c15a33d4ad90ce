package app.chat2

/**
 * The conversation's messages replaced by a freshly loaded set: [messages] in order, the [pinned]
 * ones kept beside them, and whether older history remains ([hasMore]).
 */
data class MessagesReplaced(
    val messages: List<ChatMessageItem>,
    val pinned: List<ChatMessageItem>,
    val hasMore: Boolean,
) : ChatUpdate
