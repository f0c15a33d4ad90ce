package core

import android.media.MediaPlayer
import app.desktop.AppLog
import app.desktop.LogLevel

/**
 * Logs a media player error and stops the player; [kind] 1 is the call-waiting tone's shared
 * player ([TweetPlayer]).
 */
class PlayerErrorListener(private val kind: Int) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        AppLog.log(LogLevel.Error, TweetPlayer.TAG, "player error - kind=$kind, what=$what, extra=$extra")
        when (kind) {
            1 -> synchronized(TweetPlayer) {
                if (TweetPlayer.player === mp) {
                    TweetPlayer.stop()
                }
            }
            else -> mp.release()
        }
        // Handled here, so no completion call follows.
        return true
    }
}
