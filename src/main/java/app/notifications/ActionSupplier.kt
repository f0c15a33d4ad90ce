/*
 * Builds one of many deferred results: Rx Completables, Singles, Maybes and Observables, HTTP
 * request resources, a WorkManager progress future, or Unit, chosen by the integer caseId when
 * get() runs. Each instance holds up to two untyped arguments in firstArg and secondArg, and each
 * branch casts them back to the types it expects. Nothing is computed at construction, and every
 * call to get() re-runs the chosen branch. Some branches nest further instances, for example case
 * 23 wraps a case 8 supplier and case 19 builds case 21 suppliers. Logging follows one pattern
 * throughout: check the global level, then write through the installed logger's sink, or fall back
 * to android.util.Log when no logger is set.
 */
package app.notifications

import app.pairs.PairCombiner
import app.reactive.single.ValueSingle
import app.reactive.maybe.ChainedMaybe
import app.reactive.completable.CompletableFrom
import app.reactive.completable.ChainedCompletable
import io.reactivex.rxjava3.subjects.CompletableSubject
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.internal.functions.Functions
import actions.EventConsumer
import actions.ItemFilter
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.work.rxjava3.RxWorker
import androidx.work.workDataOf
import app.audio.UriTag as AudioItem
import app.audio.AudioPlayerControllerImpl
import app.audio.AudioFocusAction as FocusRelease
import app.audio.AudioFocusSource as FocusRequest
import callflow.CallFunctions
import app.call2.CallConnection as ActiveCall
import app.call2.CallAlertController
import calls.CallMaker
import app.call2.SessionSource as CallSession
import app.call2.CallsStat as CallStat
import app.call2.DidRuleInfo as CallerIdRule
import app.call2.OutboundRulesServiceImpl as CallerIdSelector
import app.call2.ConferenceCallFunctions as ConferenceCallbacks
import calls.ConferenceFilters
import app.call2.EmergencyNumbersService as EmergencyNumberChecker
import app.call2.ProximitySensor as ProximityTracker
import com.telvafen.audio.AudioPlayerDialog
import com.telvafen.myphone.MyPhoneWorker
import com.telvafen.myphone.PushSubscriptionUpdateWorker
import com.telvafen.myphone.connection.InvalidCredentialsException
import com.telvafen.myphone.proto.ContactSource
import com.telvafen.myphone.proto.RequestGetConferenceSchedule
import com.telvafen.myphone.proto.RequestGetConferenceScheduleKt
import com.telvafen.myphone.proto.RequestLookupContact
import com.telvafen.myphone.proto.RequestLookupContactKt
import com.telvafen.myphone.proto.RequestLookupContactNew
import com.telvafen.myphone.proto.RequestLookupContactNewKt
import com.telvafen.myphone.proto.RequestSelectorCallerId
import com.telvafen.myphone.proto.RequestSelectorCallerIdKt
import com.telvafen.myphone.proto.SortContactsBy
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.conference.ScheduleIdentity
import com.telvafen.syronor.util.DownloadWorker
import com.telvafen.syronor.voicemails.VoicemailsFragment
import com.telvafen.util.LocalizedException
import com.telvafen.util.asserts.Asserts
import com.telvafen.vce.Call
import com.telvafen.widget.SearchLayoutView
import app.contacts2.ContactSource as ContactType
import core.ConnectorAction
import app.desktop.AppLog as GlobalLog
import app.desktop.LogLevel
import core.PlayerErrorListener
import app.desktop.Profile
import core.ProfileCallback
import core.ProfileConnector
import app.desktop.ProfileMappers
import core.RingingCommand
import core.TweetCompletionListener
import core.TweetPlayer
import core.TweetPreparedListener
import discovery.AddressCandidate
import discovery.AddressResolver
import app.extensions.SystemExtensionsServiceImpl as ExtensionCache
import extensions.ExtensionMappers
import app.extensions.SystemExtensionsServiceImpl as ExtensionRequester
import filters.InstanceIdFilter
import focus.AudioFocusHandler
import focus.PushCallbacks
import focus.RingtoneWriter
import http.ClientRequestResource
import http.FactoryRequestResource
import http.ResponseCloser
import http.ResponseSource
import io.reactivex.rxjava3.core.Observable
import lookup.CacheWriter
import lookupservice.ContactLookup
import mappers.ResultMapper
import app.dispatch4.Feature2 as Require
import platform.ServerAddress
import app.push.CallbackHandler as ChainedAction
import push.PushAction
import app.push.PushService as PushHandler
import app.push.PushEvent as PushMessage
import push.PushState
import app.ringtone.RingerMode
import ringtones.RingtoneUriFunction
import rxutil.FirstSuccess
import app.callflow.ConferenceService as ConferenceScheduleService
import services.EmergencyMatcher
import services.JobRegistry
import app.session.MyPhoneConnection
import services.PushSubscriptionManager
import services.ScheduleFunctions
import services.SubscriptionAction
import app.call.CallData
import app.call2.CallHandle
import app.call.CallContainer as SipCall
import sip.SipCallFunction
import app.call.SipCallManager
import app.work.DataResult as SubscriptionParams
import app.notifications.WarningsNotifier as PushSubscriptionUpdater
import telecom.ConnectionRegistry
import telecom.ListUpdateConsumer
import telecom.CoreTelecomConnection as TelecomConnection
import telecom.TcLibManager as TelecomConnectionFactory
import app.logging.MainThreadCheck as MainThread
import okhttp3.Headers
import app.shared.formatErrorMessage
import voicemail.ContactKey
import voicemail.ItemsApplier
import app.voicemail.VoiceMailsResult as VoicemailData
import app.voicemail.VoicemailListItem as VoicemailItem
import voicemail.VoicemailLoader
import voicemail.VoicemailMerger
import app.voicemail.VoicemailsAdapter
import app.notifications.NotificationChannels as RingtoneController
import app.notifications.VibrationController as Vibration
import java.util.Collections
import java.util.Locale
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.DurationUnit
import com.google.android.material.internal.MultiFunction
import okhttp3.HttpUrl
import okhttp3.internal.EMPTY_BYTE_ARRAY
import V8.UrlPathEncoding
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.core.SingleSource

/**
 * Supplies deferred work for several callers; [caseId] selects which captured action runs.
 */
class ActionSupplier : Supplier<Any> {
    /**
     * Selects the branch in get(). Cases 0 through 28 each have a dedicated branch, and any other
     * value falls to the final else branch, which treats the arguments as a Profile and a
     * ProfileConnector.
     */
    val caseId: Int
    /**
     * Untyped, like secondArg. A wrong type for the chosen caseId is not caught here; it fails
     * with a ClassCastException only when get() casts it.
     */
    val firstArg: Any
    val secondArg: Any

    /**
     * Fixes caseId at 4 and stores the uri in firstArg and the dialog in secondArg, matching the
     * casts in branch 4.
     */
    constructor(uri: Uri, dialog: AudioPlayerDialog) {
        caseId = 4
        firstArg = uri
        secondArg = dialog
    }

    /**
     * The parameter order is (second, id, first). For example, ActionSupplier(sipCall, 8, s) puts
     * the SipCall in secondArg and the destination string in firstArg, which is the order branch 8
     * casts them in.
     */
    constructor(second: Any, id: Int, first: Any) {
        caseId = id
        secondArg = second
        firstArg = first
    }

    /**
     * Fixes caseId at 28. The factory goes into secondArg and the connector into firstArg, which
     * is where buildPipeline reads them.
     */
    constructor(factory: () -> Completable, connector: ProfileConnector) {
        caseId = 28
        secondArg = factory
        firstArg = connector
    }

    // Derives ringing, vibration, call-waiting tone, proximity and audio focus from the call statistics.
    private fun analyzeStat(): Any {
        // Reached only through case 25, so secondArg must be a CallStat and firstArg a
        // CallAlertController.
        val stat = secondArg as CallStat
        val controller = firstArg as CallAlertController
        var ringing = false
        var vibrating = false
        var tweeting = false

        // Branches on the enum ordinal rather than named constants, so reordering that enum
        // changes the outcome. Ordinals other than 1, 2 and 3 leave ringing, vibrating and
        // tweeting all false.
        val ordinal = stat.state.ordinal

        if (ordinal != 1) {
            if (ordinal == 2) {
                // Ordinal 2 always tweets, whatever the call counts are.
                tweeting = true
            } else if (ordinal == 3) {
                // Ordinal 3 never tweets. It rings or vibrates only in RingerMode.Tcx, and only
                // when the stat asks for it.
                val mode = stat.ringerMode
                ringing = mode == RingerMode.Tcx && stat.ring
                vibrating = mode == RingerMode.Tcx && stat.vibrate
            }
        } else if (stat.ringerMode != RingerMode.Tcx || stat.ringingCalls <= 0 || stat.activeCalls != 0 ||
            stat.connectingCalls != 0 || stat.waitingCalls != 0
        ) {
            // Ordinal 1 reaches this point unless it is the plain ringing case. That case is
            // RingerMode.Tcx with at least one ringing call and no active, connecting or waiting
            // calls, and it takes the else branch below. Here, tweeting needs both something
            // ringing or waiting and something active or connecting. For example, ringingCalls=1,
            // waitingCalls=0, activeCalls=1: both inner conjunctions are false, so the negation is
            // true and the tweet plays. With activeCalls=0 and connectingCalls=0 there is no tweet
            // and no ring.
            if (!(stat.ringingCalls <= 0 && stat.waitingCalls <= 0 || stat.activeCalls < 1 && stat.connectingCalls <= 0)) {
                tweeting = true
            }
        } else {
            // In the plain ringing case, ring and vibrate are copied directly from the stat flags.
            ringing = stat.ring
            vibrating = stat.vibrate
        }

        // The proximity sensor is wanted only when the stat enables it and at least one call is
        // active or dialing.
        val proximity = stat.proximityEnabled && (stat.activeCalls > 0 || stat.dialingCalls > 0)
        val focusRinging = ringing
        // Speech focus is needed while any call is active, held or dialing; ringing calls alone do
        // not count.
        val focusSpeech = !(stat.activeCalls <= 0 && stat.heldCalls <= 0 && stat.dialingCalls <= 0)

        val debug = LogLevel.Debug
        val statTag = CallAlertController.TAG
        // The global level gates first, and the installed logger's own level gates again. When no
        // logger is installed, the message goes to android.util.Log at the same severity.
        if (GlobalLog.level <= debug) {
            val logger = GlobalLog.logger
            val message = "analyzeStat - $stat, result: ringing=$ringing, vibrating=$vibrating, tweeting=$tweeting" +
                ", proximity=$proximity, focusRinging=$focusRinging, focusSpeech=$focusSpeech" +
                ", audioFocusAllowed=${stat.audioFocusAllowed}"
            if (logger != null) {
                if (logger.level <= debug) {
                    logger.sink.write(debug, statTag, message)
                }
            } else {
                Log.println(Log.DEBUG, statTag, message)
            }
        }

        val tweeter = controller.tweeter
        // Acts only when the target differs from the tweeter's stored flag, so repeated stats with
        // the same outcome do not restart the tone.
        if (tweeter.tweeting != tweeting) {
            if (tweeting) {
                val context = tweeter.context
                // Locks on the TweetPlayer object so that stopping, resetting and configuring the
                // shared MediaPlayer cannot interleave with other code that synchronizes on it.
                synchronized(TweetPlayer) {
                    // Stops any current playback before the player is reused.
                    TweetPlayer.stop()
                    try {
                        val uri = Uri.parse("android.resource://" + context.packageName + "/2131951622")
                        val current = TweetPlayer.player
                        // Creates the player lazily on first use. Afterwards reset() returns it to
                        // the idle state, which MediaPlayer requires before setDataSource can be
                        // called again.
                        if (current == null) {
                            TweetPlayer.player = MediaPlayer()
                        } else {
                            current.reset()
                        }
                        TweetPlayer.player!!.setDataSource(context, uri)
                        TweetPlayer.player!!.setAudioStreamType(0)
                        TweetPlayer.player!!.isLooping = true
                        // The tone loops until stopped, at volume 0.1 on both channels.
                        TweetPlayer.player!!.setVolume(0.1f, 0.1f)
                        TweetPlayer.player!!.setOnCompletionListener(TweetCompletionListener())
                        TweetPlayer.player!!.setOnErrorListener(PlayerErrorListener(1))
                        TweetPlayer.player!!.setOnPreparedListener(TweetPreparedListener())
                        // Preparation finishes asynchronously; the prepared, completion and error
                        // listeners set just above receive its outcome.
                        TweetPlayer.player!!.prepareAsync()
                    } catch (e: Exception) {
                        // Any exception while configuring the player is logged at error level and
                        // the player is stopped, so the exception does not escape analyzeStat.
                        val error = LogLevel.Error
                        val tag = TweetPlayer.TAG
                        if (GlobalLog.level <= error) {
                            val logger = GlobalLog.logger
                            if (logger != null) {
                                if (logger.level <= error) {
                                    logger.sink.write(error, tag, formatErrorMessage(e, "failed starting tweeting", false))
                                }
                            } else {
                                Log.println(Log.ERROR, tag, formatErrorMessage(e, "failed starting tweeting", false))
                            }
                        }
                        TweetPlayer.stop()
                    }
                }
                tweeter.tweeting = true
            } else {
                // Turning the tone off just stops the shared player and clears the flag.
                TweetPlayer.stop()
                tweeter.tweeting = false
            }
        }

        val ringer = controller.ringer
        val wasRinging = ringer.focusRinging_
        // Compares against the stored focusRinging_ flag so that each transition sends exactly one
        // StartRinging or StopRinging command on the action channel.
        if (wasRinging != focusRinging) {
            if (focusRinging) {
                if (!wasRinging) {
                    ringer.focusRinging_ = true
                    ringer.actionChannel.onNext(RingingCommand.StartRinging)
                }
            } else if (wasRinging) {
                ringer.focusRinging_ = false
                ringer.actionChannel.onNext(RingingCommand.StopRinging)
            }
        }

        val vibration = controller.vibrator
        val wasVibrating = vibration.vibrating_
        // Works like the ringer. The vibrating_ flag is set before the vibrator is touched, so it
        // records the target state even if the vibrate call throws.
        if (wasVibrating != vibrating) {
            if (vibrating) {
                if (!wasVibrating) {
                    vibration.vibrating_ = true
                    val verbose = LogLevel.Verbose
                    val log = vibration.log
                    val tag = Vibration.TAG
                    if (log.level <= verbose) {
                        log.sink.write(verbose, tag, "start")
                    }
                    try {
                        // The Require.VibrationAttributes requirement decides which attributes go
                        // with the shared effect. With a null vibrator nothing happens, but the
                        // flag has already changed.
                        val withAttributes = vibration.requirements.isMet(Require.VibrationAttributes)
                        val effect = Vibration.EFFECT
                        val vibrator = vibration.vibrator
                        if (withAttributes) {
                            vibrator?.vibrate(effect, Vibration.vibrationAttributes.value)
                        } else {
                            vibrator?.vibrate(effect, Vibration.audioAttributes.value)
                        }
                    } catch (e: Exception) {
                        // Failures are reported to vibration.errors and not rethrown, so
                        // analyzeStat still goes on to update proximity and audio focus.
                        vibration.errors.error(tag, "failed to start vibration", e)
                    }
                }
            } else if (wasVibrating) {
                vibration.vibrating_ = false
                val verbose = LogLevel.Verbose
                val log = vibration.log
                val tag = Vibration.TAG
                if (log.level <= verbose) {
                    log.sink.write(verbose, tag, "stop")
                }
                try {
                    // Cancelling uses the same null-tolerant access; errors are reported the same
                    // way as on start.
                    vibration.vibrator?.cancel()
                } catch (e: Exception) {
                    vibration.errors.error(tag, "failed to stop vibration", e)
                }
            }
        }

        val tracker = controller.proximitySensor
        // Uses the wake lock's held state as the current proximity state, so no separate flag is
        // kept.
        if (tracker.wakeLock.isHeld != proximity) {
            val info = LogLevel.Info
            val tag = ProximityTracker.TAG
            if (proximity) {
                if (GlobalLog.level <= info) {
                    val logger = GlobalLog.logger
                    if (logger != null) {
                        if (logger.level <= info) {
                            logger.sink.write(info, tag, "Start tracking")
                        }
                    } else {
                        Log.println(Log.INFO, tag, "Start tracking")
                    }
                }
                // 32 is the proximity screen-off wake lock level
                if (tracker.powerManager.isWakeLockLevelSupported(32)) {
                    val lock = tracker.wakeLock
                    if (lock.isHeld) {
                        lock.release()
                    }
                    // The timeout is 7,200,000 ms (two hours), so the lock lapses by itself if the
                    // stop path never runs.
                    lock.acquire(7200000L)
                } else {
                    // When the wake lock level is unsupported, only a warning is logged and no
                    // lock is taken.
                    val warning = LogLevel.Warning
                    if (GlobalLog.level <= warning) {
                        val logger = GlobalLog.logger
                        if (logger != null) {
                            if (logger.level <= warning) {
                                logger.sink.write(warning, tag, "not supported")
                            }
                        } else {
                            Log.println(Log.WARN, tag, "not supported")
                        }
                    }
                }
            } else {
                if (GlobalLog.level <= info) {
                    val logger = GlobalLog.logger
                    if (logger != null) {
                        if (logger.level <= info) {
                            logger.sink.write(info, tag, "Stop tracking")
                        }
                    } else {
                        Log.println(Log.INFO, tag, "Stop tracking")
                    }
                }
                val lock = tracker.wakeLock
                // Releases only when the lock is held, because Android throws when a
                // reference-counted wake lock is released more often than it was acquired.
                if (lock.isHeld) {
                    lock.release()
                }
            }
        }

        val suppressed = stat.audioFocusSuppressed
        val allowed = stat.audioFocusAllowed
        val focus = controller.audioFocus
        val result: Completable
        // Focus is requested only when not suppressed and allowed; every other combination
        // releases it. Ringing takes precedence over speech. For example, a ringing call alongside
        // an active call gives FocusRequest(focus, 0), an active call alone gives
        // FocusRequest(focus, 1), and no ringing or speech releases focus.
        if (!suppressed && allowed) {
            if (!focusRinging && !focusSpeech) {
                result = Completable.fromAction(FocusRelease(focus, 0))
            } else if (focusRinging) {
                result = CompletableFrom(1, FocusRequest(focus, 0))
            } else {
                result = CompletableFrom(1, FocusRequest(focus, 1))
            }
        } else {
            result = Completable.fromAction(FocusRelease(focus, 0))
        }
        // Tone, ringer, vibration and wake lock changes have already happened by this point. The
        // focus release built with Completable.fromAction runs only when the caller subscribes.
        return result
    }

    private fun buildPipeline(): Any {
        @Suppress("UNCHECKED_CAST")
        val factory = secondArg as () -> Completable
        val connector = firstArg as ProfileConnector

        val completable = factory.invoke()
        val logging = MultiFunction(8, connector.log)
        // The source is wrapped with the connector's logging function before its signals move to
        // the main scheduler.
        val logged = ChainedCompletable(completable, 3, logging)
        val observed = logged.observeOn(RxSchedulers.main)
        // doFinally runs ConnectorAction once, after completion, error or disposal, on whichever
        // thread delivers that terminal event.
        return observed.doFinally(ConnectorAction(connector, 1))
    }

    override fun get(): Any {
        val first = firstArg
        val second = secondArg

        // Each branch returns a value built from the locals above; several branches also perform
        // side effects immediately, as noted per case.
        return when (caseId) {
            28 -> buildPipeline()
            27 -> {
                val selector = second as CallerIdSelector
                val rule = first as CallerIdRule
                val controller = selector.controller
                val session = controller.session()
                if (session != null) {
                    val capabilities = session.capabilities()
                    if (capabilities != null && !capabilities.callerIdSelection) {
                        // Throws synchronously from get() only when capabilities are known and
                        // explicitly lack caller-ID selection. A null session or null capabilities
                        // lets the request through.
                        throw UnsupportedOperationException()
                    }
                }
                val info = LogLevel.Info
                val log = selector.log
                if (log.level <= info) {
                    log.sink.write(info, CallerIdSelector.TAG, "Selecting $rule")
                }
                val builder = RequestSelectorCallerId.newBuilder()
                val dsl = RequestSelectorCallerIdKt.Dsl(builder)
                val number = rule.number
                // A null or empty number sends the request with no DID number added.
                if (number != null && number.length > 0) {
                    dsl.addDidNumber(null, number)
                }
                // The reply's content is dropped; only success or failure of the send reaches the
                // caller.
                controller.send(dsl._build()).ignoreElement()
            }

            26 -> {
                val tag = EmergencyNumberChecker.TAG
                val checker = second as EmergencyNumberChecker
                val telephony = checker.telephonyManager
                val log = checker.log
                val number = first as String
                // Stays empty when the telephony manager is unavailable, reports no network ISO,
                // or throws. Errors are logged rather than propagated, which selects the system
                // fallback below. Uppercasing uses Locale.US so that a device locale such as
                // Turkish cannot alter letters in the code.
                var countryCode = ""
                try {
                    val manager = telephony.value
                    if (manager != null) {
                        val networkCountryIso = manager.networkCountryIso
                        if (networkCountryIso != null) {
                            countryCode = networkCountryIso.uppercase(Locale.US)
                        }
                    }
                } catch (t: Throwable) {
                    val error = LogLevel.Error
                    if (log.level <= error) {
                        log.sink.write(error, tag, "failed to get country code - " + t.message)
                    }
                }
                val result = if (countryCode.length > 0) {
                    // With a country code, the number is checked against the country rules, and
                    // ChainedAction runs as a side effect on success.
                    val rules = checker.countryRules.map(EmergencyMatcher(countryCode, number, 1))
                    rules.doOnSuccess(ChainedAction(7, countryCode, checker, number))
                } else {
                    // Without a country code, the system's isEmergencyNumber answers only when the
                    // EmergencyNumberCheck requirement is met and a manager exists; otherwise the
                    // answer is false.
                    val feature = Require.EmergencyNumberCheck
                    val requirements = checker.requirements
                    if (requirements.isMet(feature)) {
                        val manager = if (requirements.isMet(feature)) telephony.value else null
                        if (manager != null) {
                            val emergencyNumber = manager.isEmergencyNumber(number)
                            val debug = LogLevel.Debug
                            if (log.level <= debug) {
                                log.sink.write(debug, tag, "via system - number=$number, emergency=$emergencyNumber")
                            }
                            Single.just(emergencyNumber)
                        } else {
                            val warning = LogLevel.Warning
                            if (log.level <= warning) {
                                log.sink.write(warning, tag, "via system - not available, number=$number")
                            }
                            Single.just(false)
                        }
                    } else {
                        Single.just(false)
                    }
                }
                // Both paths are mapped through CallFunctions with the number and the country
                // code, which is empty in the fallback case.
                result.map(CallFunctions(number, 27, countryCode))
            }

            25 -> analyzeStat()
            24 -> {
                val maker = second as CallMaker
                val data = first as CallData

                val verbose = LogLevel.Verbose
                val log = maker.log
                if (log.level <= verbose) {
                    log.sink.write(verbose, CallMaker.TAG, "makeCallImpl - id=${data.callId}")
                }

                val checker = maker.permissions
                // Takes the first required permission that is not granted. If every permission is
                // granted, the call waits for the first readiness value and continues through
                // CallFunctions case 26.
                val missing = checker.required.firstOrNull { !checker.isGranted(it) }
                if (missing == null) {
                    val readiness = (maker.calls as SipCallManager).readiness
                    // firstOrError fails the Single if readiness completes without emitting a
                    // value.
                    readiness.firstOrError().flatMap(CallFunctions(maker, 26, data) as Function<Any, SingleSource<Any>>)
                } else {
                    val args = arrayOf<Any>()
                    val context = maker.context
                    val titleRes = missing.titleRes
                    val string = context.getString(titleRes, *args)
                    val englishArgs = args.copyOf()
                    val configuration = Configuration(context.resources.configuration)
                    configuration.setLocale(Locale.US)
                    context.createConfigurationContext(configuration).resources.getString(titleRes, *englishArgs)
                    // Thrown synchronously from get() with the localized title and a message
                    // naming the permission. For example, a permission named CAMERA gives
                    // "permission `CAMERA` is not granted " with a trailing space.
                    val message = "permission `${missing.name}` is not granted "
                    throw LocalizedException(string, message, null)
                }
            }

            23 -> {
                val call = second as ActiveCall
                val s = first as String

                val info = LogLevel.Info
                val log = call.log
                if (log.level <= info) {
                    log.sink.write(info, ActiveCall.TAG, "blindTransfer - destination=$s")
                }

                // A call without a handle throws synchronously from get() instead of returning an
                // error Completable.
                val handle = call.handle() ?: throw IllegalStateException("call is not ready")
                val sipCall = handle as SipCall
                // The transfer itself is case 8 run with the same SipCall and destination,
                // deferred inside CompletableFrom.
                CompletableFrom(1, ActionSupplier(sipCall, 8, s))
            }

            22 -> {
                val session = second as CallSession
                val call = first as ActiveCall
                // The session must itself be an ActiveCall, or this cast throws.
                val other = session as ActiveCall

                val info = LogLevel.Info
                val log = call.log
                if (log.level <= info) {
                    log.sink.write(info, ActiveCall.TAG, "conference - anotherCall=" + other.data.callId)
                }

                val own = call.states().filter(ConferenceFilters.OWN_FILTER).map(ConferenceFilters.OWN_MAPPER)
                // Pairs the latest filtered state of both calls and waits for the first pair that
                // passes PAIR_FILTER.
                val combined = Observable.combineLatest(
                    own,
                    other.states().filter(ConferenceFilters.OTHER_FILTER).map(ConferenceFilters.OTHER_MAPPER),
                    PairCombiner.INSTANCE
                ).filter(ConferenceFilters.PAIR_FILTER)
                val single = combined.firstOrError()
                val timeout = ActiveCall.CONFERENCE_TIMEOUT.toLong(DurationUnit.SECONDS)
                val unit = TimeUnit.SECONDS
                // The timeout is scheduled on the main scheduler. A timeout error then goes
                // through the same error handling as any other error.
                val timed = single.timeout(timeout, unit, RxSchedulers.main)
                val mapped = timed.flatMap(ConferenceCallbacks(call, 11) as Function<Any, SingleSource<Any>>)
                // Errors accepted by ConferenceCallbacks case 12 become an empty completion, which
                // defaultIfEmpty turns into false. Other errors still propagate.
                mapped.onErrorComplete(ConferenceCallbacks(call, 12)).defaultIfEmpty(false)
            }

            21 -> {
                val factory = second as okhttp3.Call.Factory
                val request = first as okhttp3.Request
                // Case 19 builds this case with the resolver's HTTP client and a probe request.
                FactoryRequestResource(factory, request)
            }

            20 -> {
                val client = second as okhttp3.OkHttpClient
                val request = first as okhttp3.Request
                // Same pairing as case 21, but with a full OkHttpClient instead of a Call.Factory.
                ClientRequestResource(client, request)
            }

            19 -> {
                val profile = second as Profile
                val resolver = first as AddressResolver

                val candidates = profile.addresses().map { address ->
                    val builder = HttpUrl.Builder()
                    builder.scheme("https")
                    builder.host(address.url.host)
                    val url = address.url
                    builder.port(url.port)
                    val root = ServerAddress(builder.build())
                    val handlerBuilder = url.newBuilder()
                    // OkHttp URLs always have at least one path segment, possibly empty, so this
                    // index is never negative.
                    val index = url.pathSegments.size - 1
                    val segment = UrlPathEncoding.canonicalize("a.MyPhoneAsyncHandler", 0, 0, " \"<>^`{}|/\\?#", 243)
                    handlerBuilder.setEncodedPathSegment(index, segment)
                    // Rejects a canonicalized segment that is a dot or dot-dot form, with the same
                    // error text OkHttp uses for such segments.
                    if (segment == "." || segment.equals("%2e", ignoreCase = true) || UrlPathEncoding.isDotDot(segment)) {
                        throw IllegalArgumentException("unexpected path segment: " + "a.MyPhoneAsyncHandler")
                    }
                    val handler = ServerAddress(handlerBuilder.build())
                    AddressCandidate(root, address, handler)
                }
                // Duplicates are removed by equality. With no candidates left,
                // InvalidCredentialsException is thrown synchronously from get().
                val unique = candidates.distinct().toList()
                if (unique.isEmpty()) {
                    throw InvalidCredentialsException()
                }
                if (unique.size == 1) {
                    // A single candidate is returned without any network probe.
                    Single.just(unique.first())
                } else {
                    val attempts = unique.map { candidate ->
                        val root = candidate.root
                        var tags: Map<*, *> = emptyMap<Any, Any>()
                        val client = resolver.client
                        val map = LinkedHashMap<Any?, Any?>()
                        ArrayList<Any?>(20)
                        val headersBuilder = Headers.Builder()
                        val url = root.url
                        val headers = headersBuilder.build()
                        EMPTY_BYTE_ARRAY
                        if (!map.isEmpty()) {
                            tags = Collections.unmodifiableMap(LinkedHashMap(map))
                        }
                        // A bare GET to the candidate's root, with empty headers.
                        val request = okhttp3.Request.Builder().url(url).headers(headers).get().build()
                        val httpClient = client.httpClient
                        val supplier = ActionSupplier(httpClient, 21, request)
                        // The request resource comes from a case 21 supplier built with the
                        // resolver's HTTP client.
                        val using = ValueSingle(supplier, ResponseSource.INSTANCE, ResponseCloser.INSTANCE)
                        val parsed = using.doOnSuccess(ResponseCheck(2))
                        val checked = parsed.doOnError(EventConsumer(27, client))
                        // The response body is ignored; a successful probe resolves to its
                        // candidate, so the winner identifies the address that answered.
                        val attempt = checked.ignoreElement().toSingleDefault(candidate)
                        Pair(root, attempt)
                    }
                    // Every candidate's probe is handed over as a (root, attempt) pair.
                    FirstSuccess.of(attempts)
                }
            }

            18 -> {
                val fragment = second as VoicemailsFragment
                val data = first as VoicemailData

                (fragment.binding!!.searchLayout as SearchLayoutView).setViewMode(data.viewMode)
                // Captured before the update: true only if the list is scrolled to the very top
                // when get() runs.
                val resetToTop = (fragment.binding!!.list as RecyclerView).computeVerticalScrollOffset() == 0

                val items = data.items
                // An empty list clears the whole selection. Otherwise only keys missing from the
                // new items are dropped. For example, a selection of {3, 7} with item ids {3, 5}
                // keeps 3 and removes 7.
                if (items.isEmpty()) {
                    fragment.selectionTracker.clear()
                } else {
                    val iterator = fragment.selectionTracker.selection().iterator()
                    while (iterator.hasNext()) {
                        val position = (iterator.next() as Number).toInt()
                        // drop selections whose item is no longer listed
                        if (!items.any { (it as VoicemailItem).id == position }) {
                            fragment.selectionTracker.keys.remove(position.toLong())
                        }
                    }
                }
                val adapter = fragment.adapter
                val asserts = adapter.asserts
                // Off the main thread this only reports an assertion; execution continues.
                if (!MainThread.isCurrent()) {
                    asserts.report(
                        AssertionError("not the `main` thread"),
                        VoicemailsAdapter.TAG,
                        "Adapter must be called from the main thread"
                    )
                }
                // Filters against the current items on a background scheduler, then applies the
                // result on the main scheduler.
                val update = Single.just(adapter.items)
                    .observeOn(SchedulerProvider.background())
                    .map(ItemFilter(5, items))
                    .observeOn(RxSchedulers.main)
                    .map(ItemsApplier(items, adapter))
                // After the items are applied, ListUpdateConsumer receives resetToTop; callers see
                // only completion or error.
                update.doOnSuccess(ListUpdateConsumer(fragment, resetToTop, 1)).ignoreElement()
            }

            17 -> {
                val list = second as ArrayList<*>
                val loader = first as VoicemailLoader

                // The HashSet collapses equal keys, so each contact is looked up once even when it
                // appears in several voicemails.
                val keys = HashSet<ContactKey>()
                for (item in list) {
                    val key = (item as VoicemailItem).contactKey
                    if (key != null) {
                        keys.add(key)
                    }
                }
                if (keys.isEmpty()) {
                    // With no keys, the list is emitted once, unchanged.
                    Observable.just(list)
                } else {
                    val lookups = keys.map { key ->
                        (loader.contacts as ContactLookup).lookup(key.number, key.name).map(ResultMapper(29, key))
                    }
                    val sources = Observable.fromIterable(lookups)
                    val identity = RxSchedulers.IDENTITY
                    val bufferSize = Flowable.bufferSize()
                    // All lookups run concurrently without a limit. scan emits the original list
                    // first and then a merged list after each lookup result, so two lookups that
                    // each emit once produce three lists.
                    sources.flatMap(identity as Function<Observable<Any>, Observable<Any>>, false, Int.MAX_VALUE, bufferSize).scan(list, VoicemailMerger.INSTANCE)
                }
            }

            16 -> {
                val worker = second as PushSubscriptionUpdateWorker
                val params = first as SubscriptionParams

                val asserts = (worker.asserts as app.di.ScopedProvider).get() as Asserts
                // Off the main thread this only reports an assertion; execution continues.
                if (!MainThread.isCurrent()) {
                    asserts.report(
                        AssertionError("not the `main` thread"),
                        MyPhoneWorker.TAG,
                        "Initialization must happen on the main thread"
                    )
                }
                val manager = (worker.subscriptionManager as app.di.ScopedProvider).get() as PushSubscriptionManager
                val updater = (worker.updater as app.di.ScopedProvider).get() as PushSubscriptionUpdater
                val source1 = (manager.state as PushState).instances
                val source2 = manager.tokens
                val combiner = Functions.toFunction(PairCombiner.INSTANCE)
                val bufferSize = Flowable.bufferSize()
                val sources = arrayOf<ObservableSource<*>>(source1, source2)
                // Throws if the buffer size is not positive.
                ObjectHelper.verifyPositive(bufferSize, "bufferSize")
                val latest = Observable.combineLatestArray(sources, combiner, bufferSize)
                // Takes the first pair of instances and tokens and runs SubscriptionAction case 2
                // on it.
                val completable: Completable = latest.firstOrError().flatMapCompletable(SubscriptionAction(manager, 2))
                val unit = TimeUnit.SECONDS
                // Fails after 30 seconds, timed on the main scheduler. Any error, including the
                // timeout, triggers ChainedAction with the worker's parameters before it reaches
                // the caller as a Maybe.
                completable.timeout(30L, unit, RxSchedulers.main).doOnError(ChainedAction(params, updater, worker, 5)).toMaybe<Any>()
            }

            15 -> {
                val worker = second as MyPhoneWorker
                val jobTag = first as String
                ((worker.jobRegistry as app.di.ScopedProvider).get() as JobRegistry).finish(jobTag)
                Unit
            }

            14 -> {
                val connection = second as MyPhoneConnection
                val requestMsg = first as com.google.protobuf.MessageLite

                val session = connection.session
                if (session != null) {
                    // With a session, the request goes out through the client on that session.
                    connection.client.send(session, requestMsg)
                } else {
                    val args = arrayOf<Any>()
                    val context = connection.context
                    val message = context.getString(2132017557, *args)
                    val englishArgs = args.copyOf()
                    val configuration = Configuration(context.resources.configuration)
                    configuration.setLocale(Locale.US)
                    val resources = context.createConfigurationContext(configuration).resources
                    val englishMessage = resources.getString(2132017557, *englishArgs)
                    // Without a session, the error is returned inside a Single instead of thrown,
                    // carrying both the localized text and its US-English form.
                    Single.error(LocalizedException(message, englishMessage, null))
                }
            }

            13 -> {
                val identity = second as ScheduleIdentity
                val service = first as ConferenceScheduleService

                // A schedule id of 0 resolves to an empty Optional without any request being sent.
                if (identity.scheduleId == 0) {
                    Single.just(Optional.empty<Any>())
                } else {
                    val debug = LogLevel.Debug
                    val log = service.log
                    if (log.level <= debug) {
                        log.sink.write(debug, ConferenceScheduleService.TAG, "getting schedule $identity")
                    }
                    val builder = RequestGetConferenceSchedule.newBuilder()
                    val dsl = RequestGetConferenceScheduleKt.Dsl(builder)
                    dsl.scheduleId = identity.scheduleId
                    dsl.pin = identity.pin
                    val schedule = dsl._build()
                    val response = service.controller.send(schedule).map(ScheduleFunctions.UNWRAP)
                    // Errors go through TO_OPTIONAL instead of failing the Single directly.
                    response.onErrorResumeNext(ScheduleFunctions.TO_OPTIONAL)
                }
            }

            12 -> {
                val factory = second as TelecomConnectionFactory
                val data = first as CallData

                val info = LogLevel.Info
                val log = factory.log
                val callId = data.callId
                val direction = data.direction
                if (log.level <= info) {
                    log.sink.write(info, TelecomConnectionFactory.TAG, "Creating $direction connection, call ID = $callId")
                }

                // The number is turned into a URI before the calls manager is checked, so this
                // happens even when the connection cannot be created.
                val uri = factory.addresses.toUri(data.number)
                val callsManager = factory.callsManager
                val connection = if (callsManager != null) {
                    val app = factory.component.app
                    // The registry, schedulers, asserts and logger are fetched from the app's
                    // providers on every call.
                    val registry = app.registryProvider.get() as ConnectionRegistry
                    val schedulers = app.schedulersProvider.get() as SchedulerProvider
                    val asserts = app.assertsProvider.get() as Asserts
                    val logger = app.loggerProvider.get() as Logger
                    TelecomConnection(
                        callsManager, direction, callId, uri, data.name, registry, schedulers, asserts, logger
                    ).result
                } else {
                    null
                }
                // When the calls manager is absent, a Single error is returned instead of an
                // exception being thrown.
                connection ?: Single.error<Any>(IllegalStateException("CallsManager not available"))
            }

            11 -> {
                val worker: RxWorker = first as DownloadWorker
                val tag = DownloadWorker.TAG
                val verbose = LogLevel.Verbose
                val logger = second as Logger
                if (logger.level <= verbose) {
                    logger.sink.write(verbose, tag, "task successfully finished")
                }
                // Returns the future from setProgressAsync, with progress 100 stored under the key
                // "Progress".
                worker.setProgressAsync(workDataOf("Progress" to 100))
            }

            10 -> {
                val manager = second as SipCallManager
                val call = first as Call

                val verbose = LogLevel.Verbose
                val log = manager.log
                if (log.level <= verbose) {
                    log.sink.write(verbose, SipCallManager.TAG, "processIncomingSipCall, info=" + call.callInfo)
                }

                val callInfo = call.callInfo
                val updates = manager.connection.updates
                // Uses only the first connection update, mapped with the incoming call's info.
                val matching = updates.firstOrError().map(ResultMapper(9, callInfo))
                // AudioFocusHandler case 27 continues the chain with the manager and the call.
                ChainedMaybe(matching, AudioFocusHandler(manager, 27, call), 3)
            }

            9 -> {
                val sipCall = second as SipCall
                val data = first as CallData
                // Null when the container has no underlying call yet.
                val identifier = sipCall.call?.sipDialogIdentifier

                // Folds call events into CallData, starting from a copy of data that carries the
                // current dialog identifier, and emits only changed values.
                val events = sipCall.events.switchMap(SipCallFunction(sipCall, 0) as Function<Any, ObservableSource<Any>>)
                    .scan(data.copy(sipDialogIdentifier = identifier), SipCallFunction(sipCall, 1))
                    .distinctUntilChanged()
                val shared = events.doOnNext(EventConsumer(17, sipCall)).publish()
                // One upstream subscription is shared while at least one subscriber exists; it is
                // dropped when the count reaches zero. A late subscriber does not receive the seed
                // that scan emitted earlier.
                shared.refCount()
            }

            8 -> {
                val sipCall = second as SipCall
                val s = first as String
                var res = false
                val result: Completable

                // Only one transfer may be pending per call. A non-null transfer slot fails at
                // once with another transfer in progress.
                if (sipCall.transfer == null) {
                    val call = sipCall.call
                    if (call != null) {
                        res = call.transferMute(s)
                    }
                    val info = LogLevel.Info
                    val log = sipCall.log
                    if (log.level <= info) {
                        log.sink.write(info, SipCall.TAG, "blindTransferImpl, destination=$s, res=$res, id=${sipCall.data.callId}")
                    }
                    // A missing underlying call leaves res false, so the result is the same
                    // "transfer failed" error.
                    if (!res) {
                        result = Completable.error(RuntimeException("transfer failed"))
                    } else {
                        // The returned subject is stored in the transfer slot; the Completable
                        // finishes only when something completes or fails that stored subject.
                        val subject = CompletableSubject.create()
                        result = subject
                        sipCall.transfer = subject
                    }
                } else {
                    result = Completable.error(IllegalStateException("another transfer in progress"))
                }
                result
            }

            7 -> {
                val sipCall = second as SipCall
                val target = first as CallHandle
                var res = false
                val result: Completable

                if (sipCall.transfer == null) {
                    // An attended transfer needs a SipCall target whose own call is non-null and
                    // differs from this container's call; any other target yields "transfer
                    // failed".
                    if (target is SipCall) {
                        val own = sipCall.call
                        if (own != null) {
                            val other = target.call
                            if (other != null && other != own) {
                                res = sipCall.call!!.transferAttendant(target.call)
                            }
                        }
                    }
                    if (!res) {
                        result = Completable.error(RuntimeException("transfer failed"))
                    } else {
                        // Same transfer slot as case 8, so a blind transfer and an attended
                        // transfer also exclude each other.
                        val subject = CompletableSubject.create()
                        result = subject
                        sipCall.transfer = subject
                    }
                } else {
                    result = Completable.error(IllegalStateException("another transfer in progress"))
                }
                result
            }

            6 -> {
                val types = second as Set<*>
                val cache = first as ExtensionCache
                // Type sets that map to the same mask share one cache entry.
                val mask = ContactType.toMask(types)

                val list = cache.byMask.get(mask) as List<*>?
                if (list != null) {
                    Single.just(list)
                } else {
                    // On a cache miss the list is loaded and then written under the same mask
                    // after success, so later calls take the hit path.
                    cache.source.load(types).doAfterSuccess(CacheWriter(cache, mask, 2))
                }
            }

            5 -> {
                val requester = second as ExtensionRequester
                val types = first as Set<*>

                val info = LogLevel.Info
                val tag = ExtensionRequester.TAG
                if (GlobalLog.level <= info) {
                    val logger = GlobalLog.logger
                    if (logger != null) {
                        if (logger.level <= info) {
                            logger.sink.write(info, tag, "Requesting system extensions")
                        }
                    } else {
                        Log.println(Log.INFO, tag, "Requesting system extensions")
                    }
                }

                val controller = requester.controller
                // A missing session or missing capabilities selects the legacy request.
                val extended = controller.session()?.capabilities()?.newContactLookup ?: false
                val sortBy = SortContactsBy.Number

                val request = if (extended) {
                    val builder = RequestLookupContactNew.newBuilder()
                    val dsl = RequestLookupContactNewKt.Dsl(builder)
                    for (type in types) {
                        // Only ordinals 2 through 10 map to a source. Other types are skipped, so
                        // a set holding only such types sends no sources.
                        val source = when ((type as ContactType).ordinal) {
                            2 -> ContactSource.CS_Queue
                            3 -> ContactSource.CS_RingGroup
                            4 -> ContactSource.CS_IVR
                            5 -> ContactSource.CS_Fax
                            6 -> ContactSource.CS_Conference
                            7 -> ContactSource.CS_Parking
                            8 -> ContactSource.CS_ExternalLine
                            9 -> ContactSource.CS_SpecialMenu
                            10 -> ContactSource.CS_Service
                            else -> null
                        }
                        if (source != null) {
                            dsl.addSources(null, source)
                        }
                    }
                    dsl.sortBy = sortBy
                    dsl._build()
                } else {
                    val builder = RequestLookupContact.newBuilder()
                    val dsl = RequestLookupContactKt.Dsl(builder)
                    // The legacy request turns off every include flag and filters by the type mask
                    // alone, with the query cleared.
                    dsl.includeUsers = false
                    dsl.includeQueues = false
                    dsl.includeRingGroups = false
                    dsl.includeIvrs = false
                    dsl.includePhonebook = false
                    dsl.types = ContactType.toMask(types)
                    dsl.clearQuery()
                    dsl._build()
                }
                controller.send(request).map(ExtensionMappers.TO_EXTENSIONS)
            }

            4 -> {
                val uri = first as Uri
                val dialog = second as AudioPlayerDialog
                val item = AudioItem(uri)
                val player = dialog.player.value as AudioPlayerControllerImpl
                // Playback starts immediately when get() runs, from position zero.
                player.play(uri, item, Duration.ZERO)
                val observable = dialog.playback().observe(item)
                val single = observable.firstOrError()
                // Completes once the first playback state for this item arrives and ChainedAction
                // has run on it.
                single.doOnSuccess(ChainedAction(dialog, uri, item, 1)).ignoreElement()
            }

            3 -> {
                // Unlike most cases, the handler is in firstArg and the string in secondArg.
                val handler = first as PushHandler
                val s = second as String

                val changes = handler.subscriptions.changes
                // Uses the first subscription change, then PushAction case 1, then completes
                // through PushCallbacks case 17 with the string.
                val single = changes.firstOrError().flatMap(PushAction(handler, 1) as Function<Any, SingleSource<Any>>)
                single.flatMapCompletable(PushCallbacks(handler, 17, s))
            }

            2 -> {
                val message = second as PushMessage
                val handler = first as PushHandler
                val r: Completable

                // An empty instance id gives an error Completable instead of a thrown exception.
                if (message.data().instanceId.length == 0) {
                    r = Completable.error(IllegalArgumentException("Received a message with an empty instance ID"))
                } else {
                    val id = message.data().instanceId
                    val updates = handler.connection.updates
                    // Uses the first connection update, filtered by the message's instance id.
                    val matching = updates.firstOrError().map(InstanceIdFilter(4, id, false))
                    r = ChainedCompletable(matching, 6, AudioFocusHandler(handler, 16, message))
                }
                r
            }

            1 -> {
                val controller = second as RingtoneController
                val mode = first as RingerMode

                val debug = LogLevel.Debug
                val tag = RingtoneController.TAG
                if (GlobalLog.level <= debug) {
                    val logger = GlobalLog.logger
                    if (logger != null) {
                        if (logger.level <= debug) {
                            logger.sink.write(debug, tag, "setRingerMode - ringerMode=$mode")
                        }
                    } else {
                        Log.println(Log.DEBUG, tag, "setRingerMode - ringerMode=$mode")
                    }
                }

                // The mode is stored before anything is subscribed, so it changes even if the
                // returned Completable is never run.
                controller.ringerMode = mode
                if (mode == RingerMode.System) {
                    // Only RingerMode.System reads the system ringer mode and applies it; every
                    // other mode completes at once.
                    controller.systemRinger.mode().flatMapCompletable(RingerModeAction(controller, 1))
                } else {
                    Completable.complete()
                }
            }

            0 -> {
                val controller = second as RingtoneController
                val uri = first as Uri
                val r: Completable

                // In RingerMode.Tcx the ringtone is left alone and the Completable completes
                // immediately.
                if (controller.ringerMode == RingerMode.Tcx) {
                    val debug = LogLevel.Debug
                    val tag = RingtoneController.TAG
                    if (GlobalLog.level <= debug) {
                        val logger = GlobalLog.logger
                        if (logger != null) {
                            if (logger.level <= debug) {
                                logger.sink.write(
                                    debug, tag,
                                    "setRingtone - skipped, because ringerMode `${controller.ringerMode}` is set"
                                )
                            }
                        } else {
                            Log.println(Log.DEBUG, tag, "setRingtone - skipped, because ringerMode `${controller.ringerMode}` is set")
                        }
                    }
                    r = Completable.complete()
                } else {
                    val action = RingtoneAction(controller, 3)
                    val uriFunction = RingtoneUriFunction(2, uri)
                    // Uses the first emission of the calls channel, then writes the ringtone
                    // through RingtoneWriter.
                    val channel = controller.channels.channel(0, "calls_channel_id")
                    val single = channel.firstOrError()
                    val writer = RingtoneWriter(controller, uriFunction, action)
                    r = single.flatMap(writer).ignoreElement()
                }
                r
            }

            else -> {
                val profile = second as Profile
                val connector = first as ProfileConnector

                // Profiles below version 3 skip loading and continue with an empty Optional;
                // version 3 and above are loaded and mapped to an Optional.
                val loaded = if (profile.version() >= 3) {
                    connector.profileLoader.load(profile).map(ProfileMappers.TO_OPTIONAL)
                } else {
                    Single.just(Optional.empty<Any>())
                }
                // Either way, ProfileCallback case 0 receives the result together with the
                // profile.
                loaded.flatMapCompletable(ProfileCallback(connector, 0, profile))
            }
        }
    }
}
