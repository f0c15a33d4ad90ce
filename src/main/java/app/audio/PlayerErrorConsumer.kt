/*
 * Small RxJava callbacks for AudioPlayerPresenter. Most of them log a failed stream under the
 * view's tag, one swaps the play/pause icon, and one replays the presenter's current item.
 */
package app.audio

import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

class PlayerErrorConsumer(
    private val presenter: AudioPlayerPresenter
) : Consumer<Throwable> {
    /**
     * The presenter uses this for the seekbar touch stream, so errors from seeking are logged as
     * seekbar changes.
     */
    override fun accept(e: Throwable) =
        presenter.log.e(presenter.view.audioPlayerViewTag, "seekbar.changes failed - ${e.message}")
}

class PositionDurationErrorConsumer(
    private val presenter: AudioPlayerPresenter
) : Consumer<Throwable> {
    override fun accept(e: Throwable) =
        presenter.log.e(presenter.view.audioPlayerViewTag, "set position-duration stream failed - ${e.message}")
}

/**
 * Unlike the other error consumers, this one formats the error with formatErrorMessage instead of
 * logging only its message.
 */
class PlayClicksErrorConsumer(
    private val presenter: AudioPlayerPresenter
) : Consumer<Throwable> {
    override fun accept(e: Throwable) =
        presenter.log.e(presenter.view.audioPlayerViewTag, formatErrorMessage(e, "playBtn.clicks failed", true))
}

class PlayPauseIconConsumer(
    private val presenter: AudioPlayerPresenter
) : Consumer<PlaybackState> {
    override fun accept(playbackState: PlaybackState) {
        // Only Playing shows the pause icon; Paused, stopped or any other state shows the play
        // icon.
        val icon = when (playbackState) {
            PlaybackState.Playing -> presenter.view.playPauseButton.pauseIcon
            else -> presenter.view.playPauseButton.playIcon
        }
        presenter.view.playPauseButton.setIcon(icon)
    }
}

class PlaybackStateErrorConsumer(
    private val presenter: AudioPlayerPresenter
) : Consumer<Throwable> {
    override fun accept(e: Throwable) =
        presenter.log.e(presenter.view.audioPlayerViewTag, "getPlaybackStateStream failed - ${e.message}")
}

class PlaybackProgressErrorConsumer(
    private val presenter: AudioPlayerPresenter
) : Consumer<Throwable> {
    override fun accept(e: Throwable) =
        presenter.log.e(presenter.view.audioPlayerViewTag, "getPlaybackProgressStream failed - ${e.message}")
}

class CanSeekErrorConsumer(
    private val presenter: AudioPlayerPresenter
) : Consumer<Throwable> {
    override fun accept(e: Throwable) =
        presenter.log.e(presenter.view.audioPlayerViewTag, "canSeekStream failed - ${e.message}")
}

/**
 * attach must have set contentUri and tag first; otherwise reading these lateinit properties
 * throws.
 */
class PlayClickConsumer(
    private val presenter: AudioPlayerPresenter
) : Consumer<Unit> {
    /**
     * The Duration is cut to whole milliseconds, so 1.5 s becomes 1500L, the Long position that
     * play takes.
     */
    override fun accept(v: Unit) =
        presenter.audioController.play(presenter.contentUri, presenter.tag, presenter.position.inWholeMilliseconds)
}
