/*
 * Logs an audio router stream's failure at Error level, with a message chosen by index: 1 to 3
 * match AudioRouter's added devices, removed devices and distance mode streams, and any other
 * index gives a fixed text.
 */
package app.call2

import app.shared.formatErrorMessage
import app.desktop.LogLevel

/**
 * Logs an error of one of the audio router's streams.
 */
internal class StreamErrorHandler(
  private val router: AudioRouter,
  private val index: Int
) : (Throwable) -> Unit {

  override fun invoke(err: Throwable) {
    val message = when (index) {
      0 -> "no-calls stream failed"
      1 -> "added devices stream failed"
      2 -> "removed devices stream failed"
      3 -> "distance mode stream failed"
      else -> "desires stream failed"
    }

    val log = router.log
    if (log.minLevel <= LogLevel.Error) log.sink.write(LogLevel.Error, AudioRouter.TAG, formatErrorMessage(err, message, true))
  }
}
