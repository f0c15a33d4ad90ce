package app.dispatch3

import androidx.preference.Preference
import app.audio.TonePlayer
import app.callflow.ConferenceService
import app.forwarding2.AvailableFwField
import app.forwarding2.EditableFwProfile
import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.core.Single
import store.KeypadSubjects
import streams.StatusStream
import support.ToneSettings

/**
 * One holder serving several call sites, picked by [kind]:
 * - 0, the keypad screen's status (KeypadSubjects): [primary] the tone player and [secondary] the
 *   settings; [statusSource] is the key tone playback, which the keypad's view model keeps
 *   observed while it lives.
 * - 1, joining a conference by pin (ConferenceService.startJoin): applied to the wait for the
 *   server connection, it sends the join request that [third] builds for pin [primary] through
 *   the service [secondary] once connected.
 * - 6, the change listener of an available forwarding profile's preferences: a changed value is
 *   written into the edited profile [primary], the profile goes to [secondary] and a failure to
 *   [third]; [flag] is what the preference is told (false: it is rebound from the profile).
 */
class PlaybackHolder(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
    val third: Any?,
    val flag: Boolean,
) : KeypadSubjects, (Any) -> Any, Preference.OnPreferenceChangeListener {

    constructor(tonePlayer: TonePlayer, settings: SharedPrefsStore) : this(0, tonePlayer, settings, null, false)

    constructor(pin: String, service: ConferenceService, build: Function1<*, *>) : this(1, pin, service, build, false)

    /** The key tone playback of kind 0. */
    val toneSettings: ToneSettings by lazy { ToneSettings(primary as TonePlayer, secondary as SharedPrefsStore) }

    override val statusSource: Any by lazy { StatusStream(toneSettings.playback) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(connected: Any): Any = when (kind) {
        1 -> (connected as Single<*>).flatMapCompletable {
            (secondary as ConferenceService).sendRequest(primary as String, third as (Boolean) -> Any)
        }
        else -> throw IllegalStateException("PlaybackHolder kind $kind is not a function")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val profile = primary as EditableFwProfile
        try {
            when (AvailableFwField.fromKey(preference.key)) {
                AvailableFwField.CustomName -> profile.customName = newValue as String
                AvailableFwField.CustomMessage -> profile.statusMessage = newValue as String
                AvailableFwField.AcceptPush -> profile.acceptPush = newValue as Boolean
                AvailableFwField.NoAnswerVMail -> profile.noAnswerVMail = newValue as Boolean
                AvailableFwField.ExternalsVMail -> profile.externalsVMail = newValue as Boolean
                // Destinations are picked on their own screens and the timeout is not part of the
                // edited copy; nothing changes here for them.
                else -> return flag
            }
            (secondary as (Any?) -> Any?)(profile.toImmutable())
        } catch (e: RuntimeException) {
            (third as (Throwable) -> Any?)(e)
        }
        return flag
    }
}
