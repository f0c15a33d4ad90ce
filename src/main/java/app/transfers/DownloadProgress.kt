package app.transfers

/** How far the download of one chat message's file has got: the message's id and the percent done. */
data class DownloadProgress(
    val messageId: Int,
    val percent: Int
)
