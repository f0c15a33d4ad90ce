/*
 * Maps and filters call-related stream values for the dialer, with one behaviour per integer kind
 * fixed at construction. apply turns optional call attributes, profiles, keypad states and audio
 * states into flags, labels and button data (AudioRouteData, HoldData, MuteData, RecordingData2,
 * TransferData), or builds per-call Observables, Singles and Completables from a connection's
 * streams. Kinds 7, 10 and 12 combine two connection streams and map each pair through the shared
 * kind 6, 9 and 11 instances, and the fallback branch maps conference events through kind 26. test
 * filters for kinds 25 and 28, and filters strings otherwise. Inputs are cast unchecked, so a
 * wrong input type for a kind throws ClassCastException.
 */
package com.telvafen.syronor.dialer

import app.reactive.completable.ChainedCompletable
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Maybe
import telecom.AudioState
import telecom.EarpieceRoute
import calls.ui.CallStateMapper
import app.conference.schedule.Conference
import app.desktop.Profile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.Observables
import java.util.Optional
import app.tasks.KeypadMode
import app.tasks.KeypadState
import app.call2.CallAttributes
import app.call2.CallConnection
import app.call2.CallState2
import app.call2.ConferenceInfo
import app.call2.SessionSource

class DialerTransforms : Function<Any, Any>, Predicate<Any> {

    /**
     * Picks the branch in both apply and test; apply has no branch of its own for 25, 27, 28 or
     * 29, so they fall to its else branch.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun apply(input: Any): Any {
        return when (kind) {
            // An empty Optional or absent attributes give false rather than null; kind 1 does the
            // same for video.
            0 -> (input as Optional<CallAttributes?>).orElse(null)?.canDTMF ?: false
            1 -> (input as Optional<CallAttributes?>).orElse(null)?.canVideo ?: false
            2 -> {
                val source = input as SessionSource
                val events = (source as CallConnection).audioEvents
                // Only the first audio event is used, so the Single fails with
                // NoSuchElementException if the stream completes empty, and later events are never
                // seen.
                events.firstOrError().map(CallStateMapper(source, 4))
            }
            3 -> {
                // An absent call yields an empty string instead of null, so every no-call state
                // maps to the same value.
                fun SessionSource?.extract() = this?.let { (this as CallConnection).initialData.number } ?: ""
                (input as Optional<SessionSource?>).orElse(null).extract()
            }
            4 -> (input as SessionSource).let { (it as CallConnection).initialData.number }
            5 -> {
                // Choosing is allowed only when the call is not HOLDING, more than one device is
                // available and one is active; for example, ACTIVE with two devices and an active
                // speaker gives (true, speaker), while HOLDING with three devices gives false, and
                // a null active device falls back to EarpieceRoute.
                val (call, audio) = input as Pair<CallState2, AudioState>
                AudioRouteData(
                    call != CallState2.HOLDING && audio.availableDevices.size > 1 && audio.activeDevice != null,
                    audio.activeDevice ?: EarpieceRoute
                )
            }
            6 -> {
                // The first pair element must be CallAttributes and the second a CallState2;
                // canResume comes from the attributes alone, while held-by-this-side means the
                // state is HOLDING.
                val (call, state) = input as Pair<CallAttributes, CallState2>
                HoldData(call.canHold, state == CallState2.HOLDING, call.canResume)
            }
            7 -> {
                fun Optional<SessionSource>.extract(): Observable<*> {
                    return when {
                        isPresent -> {
                            val c = (get() as CallConnection)
                            val audios = c.audioEvents
                            val calls = c.activeCallEvents
                            // Emits nothing until both streams have a value; each pair goes
                            // through kind 6, so audio events must carry the attributes and
                            // active-call events the call state.
                            Observables.combineLatest(audios, calls)
                                .map(mapRouteState)
                        }
                        else -> {
                            // Without a call, every hold flag is false.
                            val callback = HoldData(false, false, false)
                            Observable.just(callback)
                        }
                    }
                }
                (input as Optional<SessionSource>).extract()
            }
            // A missing profile or label gives an empty string.
            8 -> (input as Optional<Profile?>).orElse(null)?.cachedLabel ?: ""

            9 -> {
                // The first element must be CallAttributes; muted is passed through as received.
                val (call, muted) = input as Pair<CallAttributes, Boolean>
                MuteData(call.canMute, muted)
            }
            10 -> {
                fun Optional<SessionSource>.extract(): Observable<*> {
                    return when {
                        isPresent -> {
                            val c = (get() as CallConnection)
                            // The mute stream is passed through the same t(RxSchedulers.IDENTITY) step used
                            // elsewhere before combining, and combineLatest emits nothing until
                            // both audio and mute have produced a value.
                            val mutes = c.muteSubject.distinctUntilChanged()
                            val audios = c.audioEvents
                            // Audio events come first in the pair because kind 9 reads the
                            // attributes from that position.
                            Observables.combineLatest(audios, mutes)
                                .map(mapMuteFlags)
                        }
                        else -> {
                            val zero = MuteData(false, false)
                            Observable.just(zero)
                        }
                    }
                }
                (input as Optional<SessionSource>).extract()
            }
            11 -> {
                val (call, flag) = input as Pair<CallAttributes, Boolean>
                // Recordable comes only from canRecord; the second flag is passed through.
                RecordingData2(call.canRecord, flag)
            }
            12 -> {
                fun Optional<SessionSource>.extract(): Observable<*> {
                    return when {
                        isPresent -> {
                            val c = (get() as CallConnection)
                            val audios = c.audioEvents
                            val medias = c.mediaEvents
                            // Each pair goes through kind 11, so audio events supply the
                            // attributes and media events the Boolean.
                            Observables.combineLatest(audios, medias)
                                .map(mapConferenceFlags)
                        }
                        else -> {
                            val zero = RecordingData2(false, false)
                            Observable.just(zero)
                        }
                    }
                }

                (input as Optional<SessionSource>).extract()
            }
            13 -> {
                // Both flags are false when there are no attributes.
                TransferData(
                    (input as Optional<CallAttributes?>).orElse(null)?.canTransfer ?: false,
                    (input as Optional<CallAttributes?>).orElse(null)?.canAttTransfer ?: false
                )
            }

            14 -> (input as Optional<*>).isPresent
            // An empty list gives false; a single conference that is both active and joined is
            // enough for true.
            15 -> (input as List<Conference>).any { it.active && it.joined }

            16 -> {
                fun Optional<Profile>.extract(): Any {
                    return when {
                        isPresent -> {
                            val profile = get() as Profile
                            val context = profile.context
                            // The default is a string resource; the stored value must parse as an
                            // integer, or parseInt throws NumberFormatException.
                            val default = context.getString(2132017628)
                            val method = profile.prefs.getString("account.dtmfMethod", default)
                            // The result is a Maybe even though apply returns Any; without a
                            // profile it is an empty Maybe, so nothing is emitted downstream.
                            Maybe.just(Integer.parseInt(method ?: context.getString(2132017628)))
                        }
                        else -> Maybe.empty()
                    }
                }
                (input as Optional<Profile>).extract()
            }

            17 -> !(input as Boolean)
            18 -> {
                val source = input as SessionSource
                // Waits for one pair of active-call and audio events, then hands that Single to
                // ChainedCompletable with CallStateMapper kind 6; later events are ignored.
                Observables
                    .combineLatest((source as CallConnection).activeCallEvents, source.audioEvents)
                    .let { it.firstOrError() }
                    .let { ChainedCompletable(it, 6, CallStateMapper(source, 6)) }
            }
            19 -> {
                val source = input as SessionSource
                val audios = (source as CallConnection).audioEvents
                val mutes = source.muteSubject.distinctUntilChanged()
                // The first audio and mute pair drives VideoStartConsumer kind 0, which sets muted
                // to the opposite of the current mute value when the attributes allow muting; for
                // example, canMute true and muted false gives setMuted(true). The Completable then
                // finishes without a value.
                Observables.combineLatest(audios, mutes)
                    .let { it.firstOrError() }
                    .doOnSuccess(VideoStartConsumer(source, 0))
                    .let { it.ignoreElement() }
            }

            20 -> {
                val source = input as SessionSource
                val medias = (source as CallConnection).mediaEvents
                val audios = source.audioEvents
                // Media events come first here, the reverse of kind 18's order, and only the first
                // pair reaches CallStateMapper kind 7.
                Observables.combineLatest(medias, audios)
                    .let { it.firstOrError() }
                    .let { ChainedCompletable(it, 6, CallStateMapper(source, 7)) }
            }
            // The throwable is returned as it is, not wrapped.
            21 -> input as Throwable
            22 -> {
                // Every emission (a profile change) is reduced to Unit.
                Unit
            }
            // True once the keypad has any input.
            23 -> (input as KeypadState).input.isNotEmpty()
            24 -> (input as KeypadState).action != KeypadMode.Dtmf

            // No conference info counts as not a conference.
            26 -> (input as Optional<ConferenceInfo?>).orElse(null)?.isConference ?: false

            else -> {
                // Reached by kinds 25, 27, 28, 29 and any unlisted kind; without a call it emits a
                // single true.
                val callOpt = input as Optional<SessionSource>
                if (!callOpt.isPresent) {
                    Observable.just(true)
                } else {
                    (callOpt.get() as CallConnection).conferenceEvents.map(mapLineState)
                }
            }
        }
    }

    /**
     * Kinds 25 and 28 filter directly; every other kind treats the input as a String and keeps it
     * when it is not blank.
     */
    override fun test(input: Any) = when (kind) {
        25 -> {
            // Only the request is checked; the pair's second element is ignored.
            val (action) = input as Pair<DialerRequest, *>
            action is CallAction
        }
        28 -> (input as Boolean)
        else -> (input as String).isNotBlank()
    }

    /**
     * Shared instances, one for each kind from 0 to 29; they hold nothing but the kind, so the
     * same instance can serve many streams at once.
     */
    companion object {
        val mapOptionalFlagJ: DialerTransforms = DialerTransforms(0)
        val mapOptionalFlagI: DialerTransforms = DialerTransforms(1)
        val mapCallHoldState: DialerTransforms = DialerTransforms(2)
        val mapCallerName: DialerTransforms = DialerTransforms(3)
        val mapAudioRoute: DialerTransforms = DialerTransforms(4)
        val mapCallStatus: DialerTransforms = DialerTransforms(5)
        val mapRouteState: DialerTransforms = DialerTransforms(6)
        val mapPhoneNumber: DialerTransforms = DialerTransforms(7)
        val mapProfileTarget: DialerTransforms = DialerTransforms(8)
        val mapMuteFlags: DialerTransforms = DialerTransforms(9)
        val mapTransferFlags: DialerTransforms = DialerTransforms(10)
        val mapConferenceFlags: DialerTransforms = DialerTransforms(11)
        val mapCallEnabled: DialerTransforms = DialerTransforms(12)
        val mapHoldFlags: DialerTransforms = DialerTransforms(13)
        val mapDtmfState: DialerTransforms = DialerTransforms(14)
        val mapConferenceActive: DialerTransforms = DialerTransforms(15)
        val mapDialerMode: DialerTransforms = DialerTransforms(16)
        val mapVideoState: DialerTransforms = DialerTransforms(17)
        val mapErrorSource: DialerTransforms = DialerTransforms(18)
        val mapVoicemail: DialerTransforms = DialerTransforms(19)
        val mapTransferTarget: DialerTransforms = DialerTransforms(20)
        val mapRecording: DialerTransforms = DialerTransforms(21)
        val mapError: DialerTransforms = DialerTransforms(22)
        val mapNetworkState: DialerTransforms = DialerTransforms(23)
        val mapDialState: DialerTransforms = DialerTransforms(24)
        val mapCallState: DialerTransforms = DialerTransforms(25)
        val mapLineState: DialerTransforms = DialerTransforms(26)
        val mapPresence: DialerTransforms = DialerTransforms(27)
        val mapDisplayName: DialerTransforms = DialerTransforms(28)
        val mapSubscription: DialerTransforms = DialerTransforms(29)
    }

}
