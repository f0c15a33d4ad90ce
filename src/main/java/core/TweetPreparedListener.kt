package core

import android.media.MediaPlayer

/** Starts the tone once its player is prepared, as prepareAsync leaves the start to this. */
class TweetPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        synchronized(TweetPlayer) {
            // Only the shared player starts; a stop while preparing has reset it, so none comes here.
            if (TweetPlayer.player === mp) {
                mp.start()
            }
        }
    }
}
