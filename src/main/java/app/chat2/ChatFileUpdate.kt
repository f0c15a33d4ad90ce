package app.chat2

/**
 * Progress update for one chat file, keyed by id.
 */
data class ChatFileUpdate(val id: Int, val chatFile: ChatFile2)
