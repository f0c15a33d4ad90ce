package app.chat2

/**
 * Wraps one file update as a ChatUpdate.
 */
data class FileProgress(val update: ChatFileUpdate) : ChatUpdate
