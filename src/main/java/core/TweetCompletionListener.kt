package core

import android.media.MediaPlayer

/** The tone loops, so it ends only by an error or a stop; an end stops the shared player. */
class TweetCompletionListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        synchronized(TweetPlayer) {
            if (TweetPlayer.player === mp) {
                TweetPlayer.stop()
            }
        }
    }
}
