package app.audio

import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import android.os.Handler
import android.util.Log
import app.desktop.AppLog
import app.desktop.LogLevel
import app.dispatch3.DispatchHolder
import app.functions.Combiners
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import java.util.Objects

/**
 * Wraps a media player built from the shared data source and mirrors its state into observable
 * subjects, so callers read playback state, position, playing and muted flags without touching the
 * player directly.
 */
class ExoAudioPlayer(
  applicationContext: Context,
  schedulerProvider: SchedulerProvider,
  playbackDependencies: PlaybackDependencies
) : i1.F_2 {
  /**
   * Each instance takes the next counter value, so log lines from several players stay apart; the
   * counter is not synchronized.
   */
  val tag = "Dialer.ExoAudioPlayer [${instanceCount++}]"

  val player: r1.x_2 = run {
    val mediaSourceFactory = A1.q_2(playbackDependencies.dataSource.value as o1.i)
    // set the media source factory, then build the player
    val builder = r1.l_2(applicationContext)
    // The builder may be used only once; these checks run before each change and before it is
    // marked used.
    l1.b_2.i(!builder.u)
    builder.d = A1.o_2(1, mediaSourceFactory)
    l1.b_2.i(!builder.u)
    // Marking the builder used before building means a second build from it fails the check above.
    builder.u = true
    r1.x_2(builder)
  }

  /**
   * Each subject starts with a value, so a new subscriber gets Idle, 0, false and false at once,
   * before any player callback.
   */
  val playbackState: BehaviorSubject<PlaybackState> = BehaviorSubject.createDefault(PlaybackState.Idle)
  val position: BehaviorSubject<Long> = BehaviorSubject.createDefault(0L)
  val isPlaying: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
  val muted: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
  val subscriptions: PublishSubject<Unit> = PublishSubject.create()

  val stateUpdates: Observable<*>
  val positionUpdates: Observable<*>
  val isPlayingUpdates: Observable<*>
  val mutedUpdates: Observable<*>
  val durationUpdates: Observable<*>

  init {
    // Registering as a listener comes first, so the attribute and focus changes below are reported
    // back through the same callback.
    val listeners = player.m
    listeners.a(this)

    // apply the audio attributes and handle audio focus
    val audioAttributes = i1.d_2(2, 3)
    player.G0()
    if (!player.i0) {
      // Attributes are pushed to the renderer and listeners only when they differ, which avoids a
      // redundant change event.
      if (!Objects.equals(player.c0, audioAttributes)) {
        player.c0 = audioAttributes
        player.x0(1, audioAttributes, 3)
        listeners.c(20, r1.s_2(1, audioAttributes))
      }
      val currentAttributes = player.c0
      val playbackHandler = player.l.b0
      val message = l1.u_2.c()
      val handler: Handler = playbackHandler.a
      message.a = handler.obtainMessage(31, 1, 0, currentAttributes)
      message.b()
      listeners.b()
    }
    player.G0()
    // This flag is cleared only when it is set, so no event is sent if it is already off.
    if (player.d0) {
      player.d0 = false
      player.x0(1, false, 9)
      listeners.e(23, o2.d_2(8))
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
    stateUpdates = playbackState.distinctUntilChanged().doOnNext(PlayerStateConsumer(this, 3)).publish().refCount()
    positionUpdates = position.distinctUntilChanged().doOnNext(PlayerStateConsumer(this, 1)).publish().refCount()
    isPlayingUpdates = isPlaying.distinctUntilChanged().doOnNext(PlayerStateConsumer(this, 2)).publish().refCount()
    mutedUpdates = muted.distinctUntilChanged().doOnNext(PlayerStateConsumer(this, 0)).publish().refCount()
    // Duration is requested once at start and again whenever the player reports a change, paired
    // with the latest playing update that passes the filter.
    val durationSource = Observable.combineLatest(
      Observable.concat(Observable.just(Unit), subscriptions),
      isPlayingUpdates.filter(AudioFunctions.playingFilter),
      Combiners.toPair
    ).P(DispatchHolder(this, 19, schedulerProvider))
    durationUpdates = Observable.concat(Observable.just(0L), durationSource).distinctUntilChanged().doOnNext(PlayerStateConsumer(this, 4)).publish().refCount()
  }

  /**
   * Flags are checked in a fixed order, so when one batch carries several events only the first
   * match is handled.
   */
  override fun E(player: r1.x_2, events: i1.E_2) {
    val flags = events.a
    // 4: playback state changed
    if (flags.a.get(4)) {
      // Buffering, state 2, gives null, so the last published state stays.
      val result = when (player.k()) {
        1 -> PlaybackState.Idle
        3 -> {
          isPlaying.onNext(false)
          val imprecise = player.m0()
          // This value means "unset"; the second position source is tried, and when both are unset
          // the last position is kept.
          if (imprecise != -9223372036854775807L) {
            position.onNext(imprecise)
          } else {
            val precise = player.p0()
            if (precise != -9223372036854775807L) {
              position.onNext(precise)
            }
          }

          if (player.m()) {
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
      if (player.k() == 4) {
        player.I(0L)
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

      // Every state change asks again for the duration, since it may be known only once the media
      // is ready.
      subscriptions.onNext(Unit)
      if (result != null) {
        playbackState.onNext(result)
      }
    } else if (flags.a.get(10)) {
      // 10: player error
      if (AppLog.level <= LogLevel.Error) {
        val logger: Logger? = AppLog.logger
        if (logger != null) {
          if (logger.level <= LogLevel.Error) {
            val message =
              "player error - ${player.n0()?.message ?: "<no message>"}"
            logger.sink.write(LogLevel.Error, tag, message)
          }
        } else {
          val message =
            "player error - ${player.n0()?.message ?: "<no message>"}"
          Log.println(Log.ERROR, tag, message)
        }
      }
      playbackState.onNext(PlaybackState.Error)
    } else if (flags.a.get(7)) {
      // 7: isPlaying changed
      val result = if (player.k() == 3) {
        if (player.m()) {
          PlaybackState.Playing
        } else {
          PlaybackState.Paused
        }
      } else if (player.k() == 1) {
        PlaybackState.Idle
      } else {
        null
      }

      if (AppLog.level <= LogLevel.Debug) {
        val logger: Logger? = AppLog.logger
        if (logger != null) {
          if (logger.level <= LogLevel.Debug) {
            val soFar = "callback - isPlaying changed, " +
              "state=${player.k()}, " +
              "[${player.j0()}/${player.m0()}], " +
              "isPlaying=${player.m()}, " +
              "result=$result"

            logger.sink.write(LogLevel.Debug, tag, soFar)
          }
        } else {
          val soFar = "callback - isPlaying changed, " +
            "state=${player.k()}, " +
            "[${player.j0()}/${player.m0()}], " +
            "isPlaying=${player.m()}, " +
            "result=$result"

          Log.println(Log.DEBUG, tag, soFar)
        }
      }

      subscriptions.onNext(Unit)
      if (result != null) {
        playbackState.onNext(result)
      }
    } else if (flags.a.get(13)) {
      // 13: refresh the seekable flag
      muted.onNext(player.Y())
    }
  }

  /**
   * Releases the player, then resets the subjects so subscribers see Idle, stopped and position 0;
   * the player is not rebuilt here.
   */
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

    player.A0()
    playbackState.onNext(PlaybackState.Idle)
    isPlaying.onNext(false)
    position.onNext(0L)
  }

  companion object Describe {
    var instanceCount = 1

    fun describeState(player: r1.x_2, result: PlaybackState?): String {
      var windowDuration = 0L
      // Duration stays 0 when the timeline is empty, so an unloaded player can still be described.
      if (player.D().o() > 0) {
        val windowIndex = player.D().a(false)
        windowDuration = l1.w.Q(player.D().m(windowIndex, i1.J_2(), 0L).l)
      }
      val state = player.k()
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
        append("isPlaying=${player.m()}, ")
        append("[${player.j0()}/${player.m0()}], ")
        append("seekable=${player.Y()}, ")
        append("window_duration=$windowDuration, ")
        append("result=$result")
      }
    }
  }
}
