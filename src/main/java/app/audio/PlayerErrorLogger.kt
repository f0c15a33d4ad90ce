/*
 * Error handler for the player's Completables. Kind 0 logs a pause failure and any other kind logs
 * a seek failure, both at Error with the exception's message. Nothing is rethrown, so what happens
 * to the error afterwards is up to the stream it is attached to.
 */
package app.audio

import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer

internal class PlayerErrorLogger(
    private val owner: AudioPlayerControllerImpl,
    private val kind: Int
) :
    Consumer<Throwable> {
    override fun accept(e: Throwable) {
        when (this.kind) {
            0 -> {
                val self = owner
                val logger = self.logger
                val tag: String = AudioPlayerControllerImpl.TAG
                val logLevel = LogLevel.Error
                // Writes only when the logger's configured level is at or below Error.
                if (logger.level.compareTo(logLevel) <= 0) {
                    val source = logger.sink
                    source.log(logLevel, tag, "audio player pause failed - ${e.message}")
                }
            }
            else -> {
                val self = owner
                val logger = self.logger
                val tag: String = AudioPlayerControllerImpl.TAG
                val logLevel = LogLevel.Error
                if (logger.level.compareTo(logLevel) <= 0) {
                    val separator = logger.sink
                    separator.log(logLevel, tag, "audio player seek failed - ${e.message}")
                }
            }
        }
    }
}
