package app.chat2

/**
 * A message's file as a conversation row shows it: the server's file (state, link, size) together
 * with its local copy, if any, and the download progress in percent.
 */
data class ChatAttachment(
    val fileName: String,
    val fileSize: Long,
    val fileLink: String,
    val state: ChatFileState,
    val status: AttachmentStatus,
    val downloadProgress: Int,
    val storageFile: StorageFile?,
) {
    val size: Long get() = fileSize

    val progress: Int get() = downloadProgress
}
