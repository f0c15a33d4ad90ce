package app.audio;

import com.telvafen.audio.AudioPlayerView;
import com.telvafen.audio.AudioPlayerViewSeekbar;

import io.reactivex.rxjava3.core.Completable;

/**
 * Supplies the views an audio player needs from whatever hosts it.
 */
public interface AudioPlayerViewHost {
	String getAudioPlayerViewTag();

	AudioPlayerView.PlayPauseButton getPlayPauseButton();

	AudioPlayerView.PositionDuration getPositionDuration();

	AudioPlayerViewSeekbar getSeekbar();

	/**
	 * Shows one playback state (AudioPlayerController.observePlayback) on the host's views: the
	 * pause icon while playing, the play icon otherwise; the seekbar works while an item is loaded.
	 */
	default Completable bindPlayback(Object state) {
		return Completable.fromAction(() -> {
			AudioPlayerView.PlayPauseButton button = getPlayPauseButton();
			if (button != null) {
				button.setIcon(state == PlaybackState.Playing ? button.getPauseIcon() : button.getPlayIcon());
			}
			AudioPlayerViewSeekbar seekbar = getSeekbar();
			if (seekbar != null) {
				seekbar.setSeekEnabled(state == PlaybackState.Playing || state == PlaybackState.Paused);
			}
		});
	}
}
