package audioview;

import android.widget.TextView;

import com.telvafen.audio.AudioPlayerView;

/** The recorder's time text as an audio player's position. */
public final class PositionDurationAdapter implements AudioPlayerView.PositionDuration {
  public final TextView textView;

  public PositionDurationAdapter(TextView textView) {
    this.textView = textView;
  }

  @Override
  public void setPositionText(String position) {
    textView.setText(position);
  }
}
