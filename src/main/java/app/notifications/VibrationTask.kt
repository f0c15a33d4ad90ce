/*
 * An Rx Action that performs one of two device actions, chosen by constructor: a one-shot
 * vibration of a given length, or a seek in an audio player. value holds milliseconds for the
 * first and the seek position for the second.
 */
package app.notifications

import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import app.audio.ExoAudioPlayer
import app.desktop.AppLog
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Action
import kotlin.time.Duration

class VibrationTask : Action {
    val kind: Int
    val value: Long
    val target: Any

    constructor(duration: Duration, vibrator: Vibrator) {
        kind = 0
        // Whole milliseconds drop any fraction, so 1.9 ms becomes 1 and anything under 1 ms
        // becomes 0, which createOneShot rejects.
        value = duration.inWholeMilliseconds
        target = vibrator
    }

    constructor(exoAudioPlayer: ExoAudioPlayer, position: Long) {
        kind = 1
        target = exoAudioPlayer
        value = position
    }

    override fun run() {
        val b = value
        val subject = target
        when (kind) {
            0 -> {
                val vibrator = subject as Vibrator
                // -1 is the default amplitude.
                vibrator.vibrate(VibrationEffect.createOneShot(b, -1))
            }
            else -> {
                val audioPlayer = subject as ExoAudioPlayer
                val player = audioPlayer.player
                val isSeekable = player.isCurrentMediaItemSeekable()
                // The global level gates the message first. A set logger then applies its own
                // level; otherwise the message goes to Android's log.
                if (AppLog.logLevel <= LogLevel.Debug) {
                    val logger = AppLog.logger
                    val tag = audioPlayer.tag
                    if (logger != null) {
                        if (logger.level <= LogLevel.Debug) {
                            logger.sink.write(LogLevel.Debug, tag, "seek - pos=$b, canSeek=$isSeekable")
                        }
                    } else {
                        Log.println(Log.DEBUG, tag, "seek - pos=$b, canSeek=$isSeekable")
                    }
                }
                // Unseekable media stay where they are, and isPlaying gets true just before the
                // seek.
                if (isSeekable) {
                    audioPlayer.isPlaying.onNext(true)
                    player.seekTo(b)
                }
            }
        }
    }
}
