package app.audio

import android.util.Log
import app.desktop.AppLog
import app.desktop.LogLevel
import app.dispatch3.DispatchHolder
import com.telvafen.syronor.Logger
import app.audio.AudioFocusConstants as AudioConstants
import io.reactivex.rxjava3.functions.Supplier

/**
 * Builds the audio-focus request on each subscription, so the log line and the mode checks run
 * when subscribed, not when created.
 */
class AudioFocusSource(
  val owner: DispatchHolder,
  val kind: Int
) : Supplier<Any> {
  override fun get(): Any = when (kind) {
    0 -> {
      val holder = owner
      val tag = AudioConstants.TAG
      if (AppLog.level <= LogLevel.Info) {
        val logger: Logger? = AppLog.logger
        if (logger != null) {
          if (logger.level <= LogLevel.Info) {
            logger.sink.write(LogLevel.Info, tag, "requestRingtone")
          }
        } else {
          Log.println(Log.INFO, tag, "requestRingtone")
        }
      }

      // Ringtone requests first let go of any audio mode already held, without the flag that
      // AudioFocusAction kind 0 passes, so ringing takes over a call's mode.
      if (holder.secondary != null) {
        holder.abandonAudioMode(false)
      }

      val sinkType = SinkType.RINGTONE
      val action = A1.X_2(11, holder)
      val request = D7.f_2(0, action)
      val focused = D7.b_2(
        request,
        2,
        AudioFocusCallback(holder, 0)
      ).doOnError(
        AudioFocusCallback(holder, 1)
      )
      D7.f_2(7, focused)
    }
    else -> {
      val holder = owner
      val tag = AudioConstants.TAG
      if (AppLog.level <= LogLevel.Info) {
        val logger: Logger? = AppLog.logger
        if (logger != null) {
          if (logger.level <= LogLevel.Info) {
            logger.sink.write(LogLevel.Info, tag, "requestSpeech")
          }
        } else {
          Log.println(Log.INFO, tag, "requestSpeech")
        }
      }

      val sinkType = SinkType.RINGTONE
      // Speech requests focus only when no mode is already held; otherwise only mode 3 is set.
      if (holder.secondary == null) {
        val action = A1.X_2(11, holder)
        val request = D7.f_2(0, action)
        val focused = D7.b_2(
          request,
          2,
          AudioFocusCallback(holder, 2)
        ).doOnError(
          AudioFocusCallback(holder, 3)
        )
        D7.f_2(7, focused)
      } else {
        D7.f_2(
          3,
          AudioFocusAction(holder, 1)
        )
      }
    }
  }
}
