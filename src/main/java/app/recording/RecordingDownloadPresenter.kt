package app.recording

import android.content.Context
import androidx.work.WorkManager
import com.telvafen.syronor.SchedulerProvider
import app.shared.getRecordingsDir
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.File

/**
 * Starts, follows and cancels the download of one recording's file (see [RecordingJobSteps]);
 * the audio player dialog cancels through it.
 */
class RecordingDownloadPresenter(
    val context: Context,
    val api: RecordingDownloadApi,
    val schedulers: SchedulerProvider
) {
    /** The recordings downloader behind the api; its job manager runs the download jobs. */
    val downloadManager get() = api as RecordingDownloader

    /**
     * Downloads recording [id] of the active profile as the background job "download_rec-<id>"
     * into its recordings folder (see [RecordingJobSteps]); a file already there gives 100 at once.
     * Emits a [DownloadedFile] for each step of the job.
     */
    fun backgroundDownloadFile(id: Int): Observable<Any> =
        Single.fromCallable {
            val profile = (api as RecordingDownloader).profileRegistry.activeProfile
                ?: throw IllegalStateException("no active profile to download recording $id")
            val dir = getRecordingsDir(context, profile.guid)
            dir.mkdirs()
            val file = File(dir, "$id")
            Pair(file, file.exists() && file.length() > 0)
        }
            .subscribeOn(SchedulerProvider.io2)
            .flatMapObservable { RecordingJobSteps(this, id, 2).apply(it) as Observable<Any> }

    /** Cancels the download job of recording [id]; a job that is not running is left as it is. */
    fun cancelDownload(id: Int) {
        WorkManager.getInstance(context).cancelUniqueWork("download_rec-$id")
    }

    companion object {
        @JvmField
        val TAG = "VoipApp." + "RecordingDownloadPresenter"
    }
}
