package app.chat2

/**
 * Wraps one file update as a ChatUpdate.
 */
data class FileProgress(val update: ChatFileUpdate) : ChatUpdate {
    /** The file update, as the message store step reads it. */
    val progress: ChatFileUpdate get() = update
}
