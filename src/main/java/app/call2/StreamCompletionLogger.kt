package app.call2

import io.reactivex.rxjava3.functions.Action
import app.desktop.LogLevel

/**
 * Logs the end of a call connection's recording request or of its call state stream.
 */
internal class StreamCompletionLogger(
  private val owner: CallConnection,
  private val kind: Int
) : Action {

  override fun run() {
    // Kind 0 marks the end of a recording request. Any other value marks completion of the call
    // state stream.
    if (kind == 0) {
      val log = owner.log
      if (log.minLevel <= LogLevel.Info) log.sink.write(LogLevel.Info, CallConnection.TAG, "setRecording - done")
    } else {
      val log = owner.log
      // The call id is included so that completions of several connections can be told apart.
      if (log.minLevel <= LogLevel.Debug) log.sink.write(LogLevel.Debug, CallConnection.TAG, "call state stream has completed, call[${owner.initialData.id}]")
    }
  }
}
