package app.recording

import app.dialog.DownloadRequest
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Turns the work manager's download jobs into recording download progress
 * (RecordingDownloader.parseRequest), by kind: 0 maps an Optional job to an Optional progress
 * (empty for a job of no recording), 1 keeps the progress of a list's recording jobs.
 */
class DownloadManagerFunctions(private val downloader: RecordingDownloader, private val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        0 -> (value as Optional<*>).flatMap {
            Optional.ofNullable(RecordingDownloader.parseRequest(downloader, it as DownloadRequest))
        }
        else -> (value as List<*>).mapNotNull { RecordingDownloader.parseRequest(downloader, it as DownloadRequest) }
    }
}
