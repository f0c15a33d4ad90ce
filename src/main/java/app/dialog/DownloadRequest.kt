package app.dialog

import java.util.UUID

/**
 * One download job as the work manager reports it: its id, its key (the job name a downloader
 * gave it, e.g. "download_rec-<id>"), its state and its progress in percent.
 */
data class DownloadRequest(
    val jobId: UUID,
    val key: String,
    val state: TransferState,
    val progress: Int
)
