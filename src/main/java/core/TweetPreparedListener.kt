package core

import android.media.MediaPlayer

/** Starts the tone once its player is prepared, as prepareAsync leaves the start to this. */
class TweetPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        synchronized(TweetPlayer) {
            // A stop that came while preparing has already dropped this player.
            if (TweetPlayer.player === mp) {
                mp.start()
            }
        }
    }
}
