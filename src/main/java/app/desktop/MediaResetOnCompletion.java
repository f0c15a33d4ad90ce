package app.desktop;

import android.media.MediaPlayer;

/**
 * Resets the media player when its sound has played to the end, so the same player can be given
 * the next data source.
 */
public final class MediaResetOnCompletion implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;

    public MediaResetOnCompletion(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        player.reset();
    }
}
