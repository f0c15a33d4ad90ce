package app.chat2

/**
 * Where a message's attachment stands on this device: being sent, waiting, being fetched, failed,
 * only on the server (Remote) or saved here (Local).
 */
enum class AttachmentStatus {
    Uploading,
    Pending,
    Downloading,
    UploadFailed,
    Remote,
    Local,
    DownloadFailed;

    /** Still on its way up to the server. */
    fun isInProgress(): Boolean = this == Uploading || this == Pending

    fun isPending(): Boolean = isInProgress()

    fun isLocal(): Boolean = this == Local

    fun isAvailable(): Boolean = this == Local
}
