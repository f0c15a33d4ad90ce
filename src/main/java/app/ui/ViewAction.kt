package app.ui

import app.player.PlayerBinder
import io.reactivex.rxjava3.functions.Action

/**
 * A one-off step on a view, picked by kind. Kind 3 shows a player binder's views idle, as when no
 * player is held: the play icon, and a seekbar that does not seek.
 */
class ViewAction(val kind: Int, val target: Any) : Action {

    override fun run() {
        when (kind) {
            3 -> {
                val view = (target as PlayerBinder).view
                val button = view.playPauseButton
                button?.setIcon(button.playIcon)
                view.seekbar?.setSeekEnabled(false)
            }
            else -> throw IllegalStateException("Unknown view action kind $kind")
        }
    }
}
