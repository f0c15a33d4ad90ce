package support

import app.audio.TonePlayer
import app.rx.RxSchedulers
import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Keypad tone feedback: each command sent to toneCommands plays the key tone while the
 * "settings.dialing_tone_feedback" preference (on by default) is set. The keypad (KeypadVmImpl)
 * holds the playback subscription for as long as it lives.
 */
class ToneSettings(private val tonePlayer: TonePlayer, private val settingsService: SharedPrefsStore) {

    val toneCommands: PublishSubject<Any> = PublishSubject.create()

    /**
     * TonePlayer.play must run on the main thread, so the tone is played there.
     */
    val playback: Observable<Any> = toneCommands
        .withLatestFrom(settingsService.observeBoolean("settings.dialing_tone_feedback", true)) { command, enabled ->
            if (enabled) Pair(command, true) else Pair(command, false)
        }
        .filter { it.second }
        .observeOn(RxSchedulers.main)
        .doOnNext { tonePlayer.play() }
        .map { it.first }

    /** The tone player (DispatchRunnable kind 1 plays a key tone on it). */
    val player: TonePlayer get() = tonePlayer
}
