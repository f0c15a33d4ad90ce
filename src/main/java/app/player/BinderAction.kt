package app.player

import io.reactivex.rxjava3.functions.Consumer

/**
 * The steps ContentInfoCompatHolder kind 24 runs on a [binder]'s views, picked by kind: 2 shows
 * the play or pause icon for the playing flag, 7 asks for playback after a click with no player;
 * every other kind logs the error that ended one of the bindings (0 position text, 1 play/pause,
 * 3 playing state, 4 seekbar touches, 5 seekbar progress, 6 duration, 8 idle clicks).
 */
class BinderAction(val binder: PlayerBinder, val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            2 -> {
                val button = binder.view.playPauseButton ?: return
                button.setIcon(if (value as Boolean) button.pauseIcon else button.playIcon)
            }
            7 -> binder.playRequests.onNext(Unit)
            else -> binder.logger.e(binder.tag, "player binding $kind failed - ${(value as Throwable).message}")
        }
    }
}
