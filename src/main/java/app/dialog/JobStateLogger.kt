package app.dialog

import app.desktop.AppLog
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer

internal object JobStateLogger : Consumer<List<*>> {

  /**
   * Uses FileDownloaderImpl's tag so job states appear alongside the download logs.
   */
  override fun accept(state: List<*>) {
    AppLog.log(LogLevel.Verbose, FileDownloaderImpl.TAG) {
      "state of jobs - $state"
    }
  }

}
