package app.audio;

import com.telvafen.audio.AudioPlayerView;
import com.telvafen.audio.AudioPlayerViewSeekbar;

/**
 * Supplies the views an audio player needs from whatever hosts it.
 */
public interface AudioPlayerViewHost {
	String getAudioPlayerViewTag();

	AudioPlayerView.PlayPauseButton getPlayPauseButton();

	AudioPlayerView.PositionDuration getPositionDuration();

	AudioPlayerViewSeekbar getSeekbar();
}
