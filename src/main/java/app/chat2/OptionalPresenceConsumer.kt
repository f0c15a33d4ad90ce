/*
 * Stops a play item held in an Optional. When the item is present and playing, it sets its playing
 * flag to false and hands NonePresence to its player state.
 */
package app.chat2

import app.audio.NonePresence
import app.audio.PlayItem
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

object OptionalPresenceConsumer : y7.e_2<Any?> {
    override fun accept(it: Any?) {
        val item = (it as Optional<*>).getOrNull() as PlayItem?
        if (item != null && item.isPlaying()) {
            if (item.isPlaying()) {
                item.playingState.onNext(false)
            }
            item.player.playerState.l(NonePresence)
        }
    }
}
