package chatevents

/** A request to open a chat file: its name, the message and conversation it belongs to, and its url. */
data class OpenFileEvent(val fileName: String, val messageId: Int, val url: String, val conversationId: Int)
