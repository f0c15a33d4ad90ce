package audioview;

import android.widget.ImageView;

import app.player.ImagePlayPauseButton;
import com.telvafen.audio.AudioPlayerView;

/**
 * The recorder's play button as an audio player's play/pause control, with the same icons as a
 * voice note in the conversation.
 */
public final class PlayPauseButtonAdapter implements AudioPlayerView.PlayPauseButton {
  public final ImagePlayPauseButton button;

  public PlayPauseButtonAdapter(ImageView view) {
    this.button = new ImagePlayPauseButton(view, 2131231150, 2131231144);
  }

  @Override
  public int getPauseIcon() {
    return button.getPauseIcon();
  }

  @Override
  public int getPlayIcon() {
    return button.getPlayIcon();
  }

  @Override
  public int getCurrentIcon() {
    return button.getCurrentIcon();
  }

  @Override
  public void setIcon(int resId) {
    button.setIcon(resId);
  }
}
