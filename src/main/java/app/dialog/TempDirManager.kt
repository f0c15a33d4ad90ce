package app.dialog

import android.content.Context
import app.desktop.AppLog
import app.desktop.LogLevel
import app.dispatch4.SessionProvider
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * allTasks is cached, so the cleanup runs at most once per instance, on first subscription; later
 * subscribers only get its completion.
 */
class TempDirManager(
  val context: Context,
  val schedulers: SchedulerProvider,
  val fileUtils: SessionProvider,
  val logger: Logger
) {

  companion object {

    const val TAG = "VoxApp.TempDirManager"

  }

  // One cleanup per temp directory, run together; a failing directory does not stop the others.
  val allTasks: Completable = Completable.merge(
    DirectoryType.entries.map { dir ->
      Single.fromCallable { dir.directory(context) }
        .subscribeOn(schedulers.io())
        .flatMapCompletable { folder -> fileUtils.deleteFiles(folder) }
        .doOnComplete {
          // Errors are logged, then swallowed by onErrorComplete, so the merged Completable always
          // completes.
          AppLog.log(LogLevel.Debug, TAG) { "cleared $dir" }
        }
        .doOnError { error ->
          AppLog.log(LogLevel.Debug, TAG) { "failed to clear $dir: $error" }
        }
        .observeOn(schedulers.main)
        .onErrorComplete()
    }
  ).cache()

  /**
   * The temp directory of [type], made (with its parents) on the io scheduler once the cleanup
   * above has run, so files put there are not cleared; fails when it cannot be made.
   */
  fun createDirectory(type: DirectoryType): Single<java.io.File> =
    allTasks.andThen(Single.fromCallable {
      val dir = type.directory(context)
      if (!dir.isDirectory && !dir.mkdirs()) throw java.io.IOException("cannot create $dir")
      dir
    }).subscribeOn(schedulers.io())

}
