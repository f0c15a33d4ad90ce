/*
 * Builds a fresh observation of one job, found by its job_name tag, on each get(). Kind 0 emits on
 * every change whether the first matching job is enqueued or running. Any other kind takes only
 * the first emission, as a Single of an Optional job.
 */
package app.dialog

import androidx.work.WorkManager
import app.rx2.asCallFlowable
import app.rx2.asObservable
import app.rx2.toFlowable
import io.reactivex.rxjava3.functions.Supplier

internal class JobStatusSupplier(
  private val owner: FileDownloaderImpl,
  private val jobName: String,
  private val kind: Int
) : Supplier<Any> {

  override fun get(): Any = when (kind) {
    0 -> {
      (owner.workManager.value as WorkManager)
        .getWorkInfosByTagLiveData("job_name:${jobName}")
        .toFlowable()
        .asCallFlowable()
        .asObservable()
        .map(AccountStore.HAS_ACTIVE_STATE)
    }
    else -> {
      (owner.workManager.value as WorkManager)
        .getWorkInfosByTagLiveData("job_name:${jobName}")
        .toFlowable()
        .asCallFlowable()
        .asObservable()
        .map(AccountStore.FIRST_OPTIONAL)
        // the job's state now (RecordingJobSteps defers to it as a Single)
        .firstOrError()
    }
  }

}
