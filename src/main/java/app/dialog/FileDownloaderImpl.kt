/*
 * Starts background downloads as unique WorkManager jobs and exposes a stream of all download
 * jobs. Both lazies build their values through JobInfoProvider, and the job stream reads
 * workManager first.
 */
package app.dialog

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.desktop.AppLog
import app.desktop.LogLevel
import com.telvafen.syronor.util.DownloadWorker
import java.io.File

class FileDownloaderImpl(
  val context: Context
) : FileDownloader {

  val workManager = lazy(JobInfoProvider(this, 1))

  val downloadingWork = lazy(JobInfoProvider(this, 0))

  /** Every download job, as the work manager updates them (downloadingWork). */
  val jobs get() = downloadingWork.value

  override fun startDownload(jobName: String, outputFile: File, relativeUrl: String) {
    AppLog.log(LogLevel.Debug, TAG) { "startDownloadRx [$jobName]" }

    val localPath = outputFile.absolutePath
    AppLog.log(LogLevel.Debug, TAG) { "start task `$jobName`, relativeUrl=$relativeUrl, path=$localPath" }

    // The job_name tag is what JobStatusSupplier observes, and the downloading tag feeds the jobs
    // stream. Under REPLACE, starting again with the same jobName supersedes the earlier job.
    val workRequest = OneTimeWorkRequestBuilder<DownloadWorker>()
      .setInputData(workDataOf("MyPhoneFileLink" to relativeUrl, "LocalPath" to localPath))
      .addTag("3cx_worker")
      .addTag("job_name:${jobName}")
      .addTag("3cx_downloading")
      .build()

    (workManager.value as WorkManager)
      .enqueueUniqueWork(jobName, ExistingWorkPolicy.REPLACE, workRequest)
  }

  companion object {
    const val TAG = "VoxApp.DownloadWorkManager"
  }

}
