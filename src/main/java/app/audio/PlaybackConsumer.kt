/*
 * Forwards player state and position to the view's playerEvents, but only while the presenter
 * reports isPlaying; otherwise each value is dropped.
 */
package app.audio

import io.reactivex.rxjava3.functions.Consumer

class PlaybackConsumer(
        private val presenter: PlaybackStatePresenter
) : Consumer<Pair<PlaybackState, Tag?>> {
    override fun accept(state: Pair<PlaybackState, Tag?>) {
        // The tag is ignored. Any state other than Playing, stopped ones included, becomes
        // PausedEvent.
        if (state.first == PlaybackState.Playing) {
            if (presenter.isPlaying) {
                presenter.view.playerEvents.setValue(PlayingEvent)
            }
        } else {
            if (presenter.isPlaying) {
                presenter.view.playerEvents.setValue(PausedEvent)
            }
        }
    }
}

class PositionConsumer(
        private val presenter: PlaybackStatePresenter
) : Consumer<Long> {
    override fun accept(position: Long) {
        if (presenter.isPlaying) {
            presenter.view.playerEvents.setValue(PositionEvent(position))
        }
    }
}
