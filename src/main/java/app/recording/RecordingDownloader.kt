package app.recording

import android.content.Context
import app.dialog.DownloadRequest
import app.dialog.FileDownloader
import app.recording.Progress as DownloadProgress
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider

class RecordingDownloader (val context: Context, val profileRegistry: ProfileRegistry, val downloadManager: FileDownloader, val schedulers: SchedulerProvider) : RecordingDownloadApi{

    /** The work manager side of the file downloader, which runs and reports the download jobs. */
    val jobManager get() = downloadManager as app.dialog.FileDownloaderImpl


    companion object {

        val TAG = "Tellwave." + "RecordingsDownloadManager"

        // Maps a "download_rec-<id>" request to its progress; other downloads give null.
        fun parseRequest(downloader: RecordingDownloader, request: DownloadRequest): DownloadProgress? {
            // A cheap prefix check that rejects unrelated downloads before the regex runs.
            if (!request.key.startsWith("download_rec"))
                return null

            // matchEntire needs the whole key to match, so "download_rec-12x" gives null. A match
            // yields two groups: the full key and the digits.
            val groups = Regex("download_rec-(\\d+)").matchEntire(request.key)?.groupValues
            val recordId =
                    if (groups != null && groups.size == 2) groups[1].toIntOrNull() else null

            return if (recordId != null) DownloadProgress(
                    recordId,
                    request.jobId,
                    request.state,
                    request.progress
            ) else null

        }

    }
}
