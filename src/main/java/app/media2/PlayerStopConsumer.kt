/*
 * Stops a voice-note player item if one is present and playing: its playing flag is set to false
 * and a Stop command is sent to its player. Empty Optionals and idle items are left unchanged.
 */
package app.media2

import app.audio.PlayItem
import app.audio.Stop
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

class PlayerStopConsumer : Consumer<Optional<*>> {
    override fun accept(value: Optional<*>) {
        (value.getOrNull() as PlayItem?)
            .takeIf { it?.isPlaying == true }
            ?.also {
                if (it.isPlaying) {
                    it.playingState.accept(false)
                }
                it.player.commands.accept(Stop)
            }
    }
    companion object {
        @JvmField
        val INSTANCE = PlayerStopConsumer()
    }
}
