package app.dialog

import androidx.work.WorkManager
import app.rx2.asCallFlowable
import app.rx2.asList
import app.rx2.asState
import app.rx2.toFlowable

internal class JobInfoProvider(
  private val owner: FileDownloaderImpl,
  private val kind: Int
) : kotlin.Function0<Any?> {

  /**
   * Kind 1 gives the WorkManager behind FileDownloaderImpl.workManager; kind 0 observes every job
   * tagged as downloading.
   */
  override fun invoke(): Any? = when (kind) {
    0 -> (owner.workManager.value as WorkManager)
      .getWorkInfosByTagLiveData("3cx_downloading")
      .toFlowable().asCallFlowable().asState().asList()
    else -> {
      WorkManager.getInstance(owner.context)
    }
  }

}
