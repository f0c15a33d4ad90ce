package core

import android.media.MediaPlayer
import app.desktop.AppLog
import app.desktop.LogLevel

/**
 * The one shared player of the call-waiting tone (the quiet looping "tweet"). ActionSupplier sets
 * it up under a lock on this object and reuses it after a reset.
 */
object TweetPlayer {
    const val TAG = "VoipPhone.TweetPlayer"

    @JvmField
    var player: MediaPlayer? = null

    /**
     * Stops the tone; the player is kept, as the next start resets and reuses it. It is reset here
     * too, so a player in a state that can't be stopped (preparing) drops its pending start.
     */
    @JvmStatic
    @Synchronized
    fun stop() {
        val current = player ?: return
        try {
            current.stop()
        } catch (e: Exception) {
            AppLog.log(LogLevel.Debug, TAG, "stop - ${e.message}")
        }
        current.reset()
    }
}
