/*
 * Builds, on each get, the Completable for a ringtone request (kind 0) or a speech request (any
 * other kind), after logging which one was asked for. Each log line goes to the app logger when
 * one is set, and otherwise to the platform log. A transient focus request is wrapped with a
 * success callback, and its errors are passed to a second callback and then turned into
 * completion.
 */
package app.audio

import io.reactivex.rxjava3.core.Completable
import app.reactive.completable.ChainedCompletable
import android.util.Log
import app.desktop.AppLog
import app.desktop.LogLevel
import app.dispatch3.DispatchHolder
import com.telvafen.syronor.Logger
import app.audio.AudioFocusConstants as AudioConstants
import io.reactivex.rxjava3.functions.Supplier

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

      // When a secondary is present, its audio mode is abandoned (with false) before the new
      // ringtone request starts.
      if (holder.secondary != null) {
        holder.abandonAudioMode(false)
      }

      val audioFocusPurpose = AudioFocusPurpose.RINGTONE
      val action = TransientAudioFocusRequest(holder)
      val request = Completable.create(action)
      val focused = ChainedCompletable(
        request,
        2,
        AudioFocusCallback(holder, 0)
      ).doOnError(
        AudioFocusCallback(holder, 1)
      )
      // The failure is already handled by callback 1, so the Completable completes instead of
      // failing the subscriber.
      focused.onErrorComplete()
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

      val audioFocusPurpose = AudioFocusPurpose.RINGTONE
      // With no secondary, speech makes its own focus request, using callbacks 2 and 3.
      if (holder.secondary == null) {
        val action = TransientAudioFocusRequest(holder)
        val request = Completable.create(action)
        val focused = ChainedCompletable(
          request,
          2,
          AudioFocusCallback(holder, 2)
        ).doOnError(
          AudioFocusCallback(holder, 3)
        )
        focused.onErrorComplete()
      } else {
        // With a secondary present, no focus request is made: the action only sets audio mode 3 on
        // the holder.
        Completable.fromAction(
          AudioFocusAction(holder, 1)
        )
      }
    }
  }
}
