package app.audio

import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.desktop.AppLog
import app.desktop.LogLevel
import app.dispatch3.DispatchHolder
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import java.util.Objects

/**
 * Wraps a media player built from the shared data source and mirrors its state into observable
 * subjects, so callers read playback state, position, playing and seekable flags without touching the
 * player directly.
 */
class ExoAudioPlayer(
  applicationContext: Context,
  schedulerProvider: SchedulerProvider,
  playbackDependencies: PlaybackDependencies
) : Player.Listener {
  /**
   * Each instance takes the next counter value, so log lines from several players stay apart; the
   * counter is not synchronized.
   */
  @JvmField
  val tag = "Dialer.ExoAudioPlayer [${instanceCount++}]"

  @JvmField
  val player: ExoPlayer = ExoPlayer.Builder(applicationContext).build()

  /**
   * Each subject starts with a value, so a new subscriber gets Idle, 0, false and false at once,
   * before any player callback.
   */
  val playbackState: BehaviorSubject<PlaybackState> = BehaviorSubject.createDefault(PlaybackState.Idle)
  val duration: BehaviorSubject<Long> = BehaviorSubject.createDefault(0L)
  val isPlaying: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
  val seekable: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
  val positionRequests: PublishSubject<Unit> = PublishSubject.create()

  val stateUpdates: Observable<*>
  val durationUpdates: Observable<*>
  val isPlayingUpdates: Observable<*>
  val seekableUpdates: Observable<*>
  val positionUpdates: Observable<*>

  /** Whether media is loaded and ready, that is playing or paused (ActionMapper kind 1). */
  val readyUpdates: Observable<Boolean>
    get() = playbackState.map { it == PlaybackState.Playing || it == PlaybackState.Paused }.distinctUntilChanged()

  /** Whether the player is playing now (ActionMapper kind 3). */
  val activeUpdates: Observable<Boolean>
    get() = isPlaying.distinctUntilChanged()

  init {
    // Registering as a listener comes first, so the attribute and focus changes below are reported
    // back through the same callback.
    player.addListener(this)

    // apply the audio attributes and handle audio focus
    val audioAttributes = AudioAttributes.Builder().setContentType(2).build()
    // Attributes are pushed to the player only when they differ, which avoids a redundant change.
    if (!Objects.equals(player.audioAttributes, audioAttributes)) {
      player.setAudioAttributes(audioAttributes, true)
    }
    // Silences are played, not skipped: the flag is cleared only when it is set.
    if (player.skipSilenceEnabled) {
      player.skipSilenceEnabled = false
    }

    if (AppLog.level <= LogLevel.Debug) {
      val logger: Logger? = AppLog.logger
      if (logger != null) {
        if (logger.level <= LogLevel.Debug) {
          logger.sink.write(LogLevel.Debug, tag, "initialized")
        }
      } else {
        Log.println(Log.DEBUG, tag, "initialized")
      }
    }

    // Each stream replays the subject's current value to every subscriber through a shared
    // connection, so adding subscribers does not add subscriptions to the subject.
    stateUpdates = playbackState.distinctUntilChanged().doOnNext(PlayerStateConsumer(this, 3)).replay(1).refCount()
    durationUpdates = duration.distinctUntilChanged().doOnNext(PlayerStateConsumer(this, 1)).replay(1).refCount()
    isPlayingUpdates = isPlaying.distinctUntilChanged().doOnNext(PlayerStateConsumer(this, 2)).replay(1).refCount()
    seekableUpdates = seekable.distinctUntilChanged().doOnNext(PlayerStateConsumer(this, 0)).replay(1).refCount()
    // Position is requested once at start and again whenever the player reports a change, paired
    // with the latest playing update that passes the filter.
    val positionSource = Observable.combineLatest(
      Observable.concat(Observable.just(Unit), positionRequests),
      isPlayingUpdates.filter(AudioFunctions.playingFilter),
      BiFunction<Unit, Any, Pair<Unit, Any>> { request, playing -> Pair(request, playing) }
    ).switchMap(DispatchHolder(this, 19, schedulerProvider) as Function<Pair<Unit, Any>, Observable<Any>>)
    positionUpdates = Observable.concat(Observable.just(0L), positionSource).distinctUntilChanged().doOnNext(PlayerStateConsumer(this, 4)).replay(1).refCount()
  }

  /**
   * Flags are checked in a fixed order, so when one batch carries several events only the first
   * match is handled.
   */
  override fun onEvents(player: Player, events: Player.Events) {
    // 4: playback state changed
    if (events.contains(4)) {
      // Buffering, state 2, gives null, so the last published state stays.
      val result = when (player.playbackState) {
        1 -> PlaybackState.Idle
        3 -> {
          isPlaying.onNext(player.isPlaying)
          val imprecise = player.duration
          // This value means "unset"; the second position source is tried, and when both are unset
          // the last position is kept.
          if (imprecise != -9223372036854775807L) {
            duration.onNext(imprecise)
          } else {
            val precise = player.contentDuration
            if (precise != -9223372036854775807L) {
              duration.onNext(precise)
            }
          }

          if (player.isPlaying) {
            PlaybackState.Playing
          } else {
            PlaybackState.Paused
          }
        }
        4 -> PlaybackState.Paused
        else -> null
      }

      // At end of playback the player seeks back to 0, so the next play starts from the beginning
      // while the state shows Paused.
      if (player.playbackState == 4) {
        player.seekTo(0L)
      }

      if (AppLog.level <= LogLevel.Debug) {
        val logger: Logger? = AppLog.logger
        if (logger != null) {
          if (logger.level <= LogLevel.Debug) {
            logger.sink.write(LogLevel.Debug, tag, describeState(player, result))
          }
        } else {
          Log.println(Log.DEBUG, tag, describeState(player, result))
        }
      }

      // Every state change asks again for the position, since it may be known only once the media
      // is ready.
      positionRequests.onNext(Unit)
      if (result != null) {
        playbackState.onNext(result)
      }
    } else if (events.contains(10)) {
      // 10: player error
      if (AppLog.level <= LogLevel.Error) {
        val logger: Logger? = AppLog.logger
        if (logger != null) {
          if (logger.level <= LogLevel.Error) {
            val message =
              "player error - ${player.playerError?.message ?: "<no message>"}"
            logger.sink.write(LogLevel.Error, tag, message)
          }
        } else {
          val message =
            "player error - ${player.playerError?.message ?: "<no message>"}"
          Log.println(Log.ERROR, tag, message)
        }
      }
      playbackState.onNext(PlaybackState.Error)
    } else if (events.contains(7)) {
      // 7: isPlaying changed
      isPlaying.onNext(player.isPlaying)
      val result = if (player.playbackState == 3) {
        if (player.isPlaying) {
          PlaybackState.Playing
        } else {
          PlaybackState.Paused
        }
      } else if (player.playbackState == 1) {
        PlaybackState.Idle
      } else {
        null
      }

      if (AppLog.level <= LogLevel.Debug) {
        val logger: Logger? = AppLog.logger
        if (logger != null) {
          if (logger.level <= LogLevel.Debug) {
            val soFar = "callback - isPlaying changed, " +
              "state=${player.playbackState}, " +
              "[${player.currentPosition}/${player.duration}], " +
              "isPlaying=${player.isPlaying}, " +
              "result=$result"

            logger.sink.write(LogLevel.Debug, tag, soFar)
          }
        } else {
          val soFar = "callback - isPlaying changed, " +
            "state=${player.playbackState}, " +
            "[${player.currentPosition}/${player.duration}], " +
            "isPlaying=${player.isPlaying}, " +
            "result=$result"

          Log.println(Log.DEBUG, tag, soFar)
        }
      }

      positionRequests.onNext(Unit)
      if (result != null) {
        playbackState.onNext(result)
      }
    } else if (events.contains(13)) {
      // 13: refresh the seekable flag
      seekable.onNext(player.isCurrentMediaItemSeekable)
    }
  }

  /**
   * Releases the player, then resets the subjects so subscribers see Idle, stopped and duration 0;
   * the player is not rebuilt here.
   */
  /**
   * The playback progress streams under the names the progress view reads (PipelineStep kind 20).
   * The [duration] subject holds the duration (set once the media is ready) and [positionUpdates]
   * the polled position, as their log lines say.
   */
  val controller: ExoAudioPlayer get() = this
  @Suppress("UNCHECKED_CAST") val positions: Observable<Any> get() = positionUpdates as Observable<Any>
  @Suppress("UNCHECKED_CAST") val durations: Observable<Any> get() = durationUpdates as Observable<Any>

  fun close() {
    if (AppLog.level <= LogLevel.Debug) {
      val logger: Logger? = AppLog.logger
      if (logger != null) {
        if (logger.level <= LogLevel.Debug) {
          logger.sink.write(LogLevel.Debug, tag, "close")
        }
      } else {
        Log.println(Log.DEBUG, tag, "close")
      }
    }

    player.release()
    playbackState.onNext(PlaybackState.Idle)
    isPlaying.onNext(false)
    duration.onNext(0L)
  }

  companion object Describe {
    var instanceCount = 1

    fun describeState(player: Player, result: PlaybackState?): String {
      // Duration stays 0 while nothing is loaded, so an unloaded player can still be described.
      val windowDuration = if (player.playbackState == Player.STATE_IDLE) 0L else player.duration
      val state = player.playbackState
      return buildString {
        append("callback - playback state changed, ")
        append(
          "state=${when (state) {
            1 -> "IDLE"
            2 -> "BUFFERING"
            3 -> "READY"
            4 -> "ENDED"
            else -> "UNKNOWN[$state]"
          }}, "
        )
        append("isPlaying=${player.isPlaying}, ")
        append("[${player.currentPosition}/${player.duration}], ")
        append("seekable=${player.isCurrentMediaItemSeekable}, ")
        append("window_duration=$windowDuration, ")
        append("result=$result")
      }
    }
  }
}
