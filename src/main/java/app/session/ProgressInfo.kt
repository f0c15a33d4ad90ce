package app.session

/**
 * Progress of a file transfer: bytes done so far and the whole size in bytes. A negative total
 * means the size is not known.
 */
data class ProgressInfo(val downloaded: Long, val total: Long)
