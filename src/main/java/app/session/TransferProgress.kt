package app.session

/**
 * How far a download has come: bytes read so far, the declared length (-1 when unknown), and
 * whether the whole body has been written.
 */
data class TransferProgress(
    val bytesRead: Long,
    val contentLength: Long,
    val done: Boolean
)
