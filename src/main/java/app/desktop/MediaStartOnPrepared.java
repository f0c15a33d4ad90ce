package app.desktop;

import android.media.MediaPlayer;

/**
 * Starts the media player once it has prepared its data source (prepareAsync), so a sound plays
 * as soon as it can.
 */
public final class MediaStartOnPrepared implements MediaPlayer.OnPreparedListener {
    public final MediaPlayer player;

    public MediaStartOnPrepared(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        player.start();
    }
}
