package app.chat2

/**
 * Progress update for one chat file, keyed by id.
 */
data class ChatFileUpdate(val id: Int, val chatFile: ChatFile2) {
    /** The id of the message the file belongs to. */
    val messageId: Int get() = id

    /** The file's transfer state, put into the message. */
    val transfer: ChatFile2 get() = chatFile
}
