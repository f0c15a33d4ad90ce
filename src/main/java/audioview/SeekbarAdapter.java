/*
 * Passes each of the four seekbar calls straight to one SeekBarAdapter built over the given
 * SeekBar, so all the behaviour comes from that adapter.
 */
package audioview;

import android.widget.SeekBar;

import app.audio.PlaybackProgress;
import app.widget.SeekBarAdapter;
import com.telvafen.audio.AudioPlayerViewSeekbar;

import io.reactivex.rxjava3.core.Observable;

/** The recorder's seekbar as an audio player's seekbar (the shared seekbar adapter does the work). */
public final class SeekbarAdapter implements AudioPlayerViewSeekbar {
  public final SeekBarAdapter adapter;

  public SeekbarAdapter(SeekBar seekBar) {
    // Building the adapter attaches no listener yet; observeSeek sets it when subscribed.
    this.adapter = new SeekBarAdapter(seekBar);
  }

  @Override
  public Observable observeSeek() {
    return adapter.observeSeek();
  }

  @Override
  public void showProgress(PlaybackProgress progress) {
    adapter.showProgress(progress);
  }

  @Override
  public void setSeekEnabled(boolean enabled) {
    adapter.setSeekEnabled(enabled);
  }

  @Override
  public Observable getSeekState() {
    return adapter.getSeekState();
  }
}
