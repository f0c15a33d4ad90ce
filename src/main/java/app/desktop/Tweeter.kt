/*
 * Holds one shared MediaPlayer and stops it under a lock. A failure in stop is only logged at
 * Debug level, and the player is reset either way, so it returns to the idle state.
 */
package app.desktop

import android.media.MediaPlayer
import android.util.Log

object Tweeter {

    @JvmField
    val logTag = "Telvane." + "Tweeter"

    @JvmField
    var player: MediaPlayer? = null

    @Synchronized
    fun stopPlayback() {

        // Does nothing when no player is set.
        player?.apply {

            try{
                stop()
            }
            catch (e:Exception){
                if (AppLog.logLevel <= LogLevel.Debug) {
                    val logger = AppLog.logger
                    if (logger != null) {
                        if (logger.level <= LogLevel.Debug) {
                            logger.sink.log(LogLevel.Debug, logTag, "stop media: ${e::class.java.name} ${e.message}")
                        }
                    } else {
                        Log.println(Log.DEBUG, logTag, "stop media: ${e::class.java.name} ${e.message}")
                    }
                }
            }

            reset()

        }
    }
}
