package app.recording

import android.content.Context
import androidx.work.WorkManager
import com.telvafen.syronor.SchedulerProvider

/**
 * Starts, follows and cancels the download of one recording's file (see [RecordingJobSteps]);
 * the audio player dialog cancels through it.
 */
class RecordingDownloadPresenter(
    val context: Context,
    val api: RecordingDownloadApi,
    val schedulers: SchedulerProvider
) {
    /** The file downloader behind the api, whose job manager runs the download jobs. */
    val downloadManager get() = (api as RecordingDownloader).downloadManager

    /** Cancels the download job of recording [id]; a job that is not running is left as it is. */
    fun cancelDownload(id: Int) {
        WorkManager.getInstance(context).cancelUniqueWork("download_rec-$id")
    }

    companion object {
        @JvmField
        val TAG = "VoipApp." + "RecordingDownloadPresenter"
    }
}
