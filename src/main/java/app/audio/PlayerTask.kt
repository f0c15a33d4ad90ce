/*
 * Action run inside the player's Completables. Kind 0 logs close at Debug and closes owner.player,
 * while any other kind calls owner.stop(). Exceptions surface as errors of the Completable built
 * with fromAction.
 */
package app.audio

import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Action

internal class PlayerTask(
    private val owner: AudioPlayerControllerImpl,
    private val kind: Int,
) : Action {
    override fun run() {
        when (this.kind) {
            0 -> {
                val self = owner
                val logLevel = LogLevel.Debug
                val logger = self.logger
                if (logger.level.compareTo(logLevel) <= 0) {
                    val tag: String = AudioPlayerControllerImpl.TAG
                    val source = logger.sink
                    source.log(logLevel, tag, "close")
                }
                self.player.close()
            }
            else -> {
                val self = owner
                self.stop()
            }
        }
    }
}
