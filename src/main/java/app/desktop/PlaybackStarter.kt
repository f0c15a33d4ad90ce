/*
 * Starts the shared Tweeter player once its media is prepared.
 */
package app.desktop

import android.media.MediaPlayer

class PlaybackStarter : MediaPlayer.OnPreparedListener{

    override fun onPrepared(mp: MediaPlayer?) {
        Tweeter.player!!.start()


    }
}
