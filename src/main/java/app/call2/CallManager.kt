/*
 * Connects the SIP core to the app's call screens. The manager registers itself as the core's
 * state listener and keeps the call list in CallManager2 storage, publishing it again on every
 * state change. Ten sources go into one combined stream: calls, connection, GSM state, DND, ringer
 * mode, silence requests, service state and two alert settings. Each distinct combined state
 * starts a task and cancels the one before it. The same few subjects and replayed streams are
 * handed out under many alias names, so the callers share one upstream. The manager also carries
 * out pending pickups and chooses the alert mode for a key press.
 */
package app.call2

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.telvafen.syronor.app.AppStateObserver
import app.call.CallContainer
import app.call.SipCallManager as CallCore
import app.call.CallDirection
import app.call.CallState2
import app.call.CallStateListener
import app.call.QualityConfig
import app.call.SipCallManager
import app.callflow.MfCallManager
import app.desktop.AppLog as GlobalLogger
import app.desktop.LogLevel
import app.desktop.ServiceStateTracker
import app.desktop.UiCallNotifier
import app.dispatch4.FeatureRegistry
import app.factory.CallFactory
import app.logging.MainThreadCheck
import app.permission.PermissionRegistry
import app.profiles.SettingsService as AccountSettings
import app.profiles.CachedSettingsService as AccountSettingsImpl
import app.ringtone.RingerManager
import app.ringtone.RingerManagerImpl
import app.settings.SharedPrefsStore
import app.settings.alertSettingStream
import app.shared.ErrorFormatter
import app.shared.subscribeSafely
import app.helpers.Helpers
import common.SingleHelpers
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Single

class CallManager constructor(
        context: Context,
        core: CallCore,
        controller: CallAlertController,
        uiCallNotifier: UiCallNotifier,
        gsmNotifier: GsmPhoneStateNotifier,
        mfCallManager: MfCallManager,
        settingsService: SharedPrefsStore,
        profileRegistry: ProfileRegistry,
        profileSettingsService: AccountSettings,
        dndNotifier: DndNotifier,
        audioRouter: AudioRouter,
        permissionRegistry: PermissionRegistry,
        sipServiceObserver: ServiceStateTracker,
        featureRegistry: FeatureRegistry,
        storage: CallManager2,
        log: Logger,
        asserts: Asserts,
        schedulers: SchedulerProvider,
        ringerManager: RingerManager,
        appStateObserver: AppStateObserver)
    : CallStateListener, Telephony, telephony.TelephonyHandle {

    var enabled = false

    val mContext: Context = context
    val mCore: CallCore = core
    val core: CallCore get() = mCore
    val mController: CallAlertController = controller
    val mUiCallNotifier: UiCallNotifier = uiCallNotifier
    val mGsmCallNotifier: GsmPhoneStateNotifier = gsmNotifier
    val mMfCallController: MfCallManager = mfCallManager
    val mProfileRegistry: ProfileRegistry = profileRegistry
    val mProfileSettingsService: AccountSettings = profileSettingsService
    val mDndNotifier: DndNotifier = dndNotifier
    val mAudioRouter: AudioRouter = audioRouter
    val mPermissionStateService: PermissionRegistry = permissionRegistry
    val mFeatureSet: FeatureRegistry = featureRegistry
    val mCalls: CallManager2 = storage
    val mLogger: Logger = log
    val mAsserts: Asserts = asserts
    val mSchedulers: SchedulerProvider = schedulers

    val mDisposables = CompositeDisposable()

    /**
     * A single subject stands behind onSilence, silenceSubject and volumeKeyPresses. Every
     * emission from any of them goes through stopRingingStream.
     */
    val stopRinging: PublishSubject<Unit> = PublishSubject.create()

    /**
     * A PublishSubject keeps nothing back, so an answer made before anyone subscribes to
     * answerEvents or answerStream is not delivered later.
     */
    val pendingPickups: PublishSubject<CallConnection> = PublishSubject.create()

    /**
     * The constructor expects core to be a SipCallManager and profileSettingsService to be a
     * CachedSettingsService; any other implementation throws ClassCastException here. Once
     * statListener is set, the core calls back onCallStateChange, onAnswer, onShowIncomingCallUI
     * and onSilence.
     */
    init {
        val sipCore = core as SipCallManager
        sipCore.statListener = this
        sipCore.applyQualityConfig(QualityConfig((profileSettingsService as AccountSettingsImpl).settings))
    }

    /**
     * replay(1).refCount() shares one upstream subscription, so the doOnNext side effect runs once
     * per list rather than once per subscriber. Late subscribers get the latest list straight
     * away. The upstream is dropped when the last subscriber leaves.
     */
    val callsStream = storage.callListSubject.doOnNext(CallManagerConsumer(this, 1)).replay(1).refCount()

    /**
     * The comparer lets a list through only when it differs from the last one. switchMap then
     * drops the previous inner stream whenever a new list arrives.
     */
    val hasCallsStream = (storage.callListSubject
            .distinctUntilChanged(CallManagerLambdas.callsComparer)
            .switchMap(CallManagerLambdas.callsMapper)
            .replay(1)).refCount()

    /**
     * This block has to stay below callsStream and hasCallsStream. Initializers run top to bottom,
     * and callsFlagStream reads callsStream, which would still be unset if this block came first.
     */
    init {
        val sipCore = core as SipCallManager
        // switchMap and switchMapCompletable cancel the work for the previous connection value
        // whenever the connection value changes.
        sipCore.connectedStream().switchMap(CallManagerFunction(this, 0)).switchMapCompletable(CallManagerFunction(this, 1)).subscribe()
        // Each incoming call of the SIP core gets its call connection in turn (CallMapper's incoming step).
        sipCore.incomingCalls.concatMapCompletable { incoming ->
            (CallManagerFunction(this, 5).apply(incoming) as io.reactivex.rxjava3.core.Completable)
                .doOnError { error -> logger.e(LOG_TAG) { "incoming call failed: $error" } }.onErrorComplete()
        }.subscribe()

        // Starting with false lets the combined stream below emit before any silence request
        // arrives. distinctUntilChanged then forwards only real flips of the value.
        val stopRingingStream = Observable.concat(Observable.just(false), stopRinging.switchMap(CallManagerFunction(this, 2)))
                .distinctUntilChanged()
                .doOnNext(CallManagerConsumer(this, 2))

        val serviceStateStream = sipServiceObserver.serviceStateStream
                .map(CallManagerLambdas.serviceStateMapper)
                .distinctUntilChanged()
        val connectedStream = sipCore.connectedStream()
        val callsFlagStream = callsStream.switchMap(CallManagerFunction(this, 4)).distinctUntilChanged()
        val deviceProfile = ringerManager as RingerManagerImpl
        val alertSetting = settingsService.alertSettingStream()
        val vibrationSetting = settingsService.booleanStream("settings.vibration_incoming_calls", true)
        val statReference = CallStateBuilder(this)

        // combineLatestArray emits nothing until all ten sources have each emitted once. After
        // that, distinctUntilChanged drops combined states that are equal to the last one.
        // switchMapCompletable disposes the running task as soon as a new state comes in.
        subscribeSafely(
                Observable.combineLatestArray(
                        arrayOf(
                                storage.callListSubject,
                                connectedStream,
                                gsmNotifier.stateSubject,
                                callsFlagStream,
                                dndNotifier.stateStream,
                                deviceProfile.ringerModeStream,
                                stopRingingStream,
                                serviceStateStream,
                                alertSetting,
                                vibrationSetting),
                        com.google.android.material.internal.MultiFunction(17, statReference),
                        Flowable.bufferSize())
                        .distinctUntilChanged()
                        .switchMapCompletable(CallManagerFunction(this, 3)),
                CallsStatConsumer(this, 0),
                FunctionBox.DEFAULT)

        appStateObserver.appStateStream.filter(CallManagerLambdas.appStateFilter).subscribe(CallManagerConsumer(this, 0))
    }

    /**
     * Session events are shared and replayed in the same way as callsStream, so the doOnNext
     * consumer runs once per event.
     */
    val sessionEvents = ((core as SipCallManager).sessionManager.eventsStream
            .doOnNext(CallManagerConsumer(this, 4))
            .replay(1)).refCount()

    val answerEvents: PublishSubject<CallConnection> = pendingPickups

    /**
     * A null state is not DISCONNECTED, so it also republishes the list.
     */
    override fun onCallStateChange(id: String, state: CallState2?) {
        val level = LogLevel.Info
        val logger = mLogger
        if (logger.minLevel <= level) {
            logger.sink.log(level, LOG_TAG, "onCallStateChange id=$id, state=$state")
        }

        val calls = mCalls
        // A disconnected call is only removed from storage, and this method then returns without
        // pushing a list. For any other state the current list is pushed again, because the list
        // object can stay the same while a call's state inside it changes.
        if (state == CallState2.DISCONNECTED) {
            calls.remove(id)
            return
        }
        val list = calls.calls()
        calls.callListSubject.onNext(list)
    }

    /**
     * The call is looked up by id in storage. If it is found, it goes to pendingPickups, which
     * feeds answerEvents and answerStream. If no call has that id, only a warning is logged, under
     * SipCallManager's tag.
     */
    override fun onAnswer(id: String) {
        val call = mCalls.callsById[id] as CallConnection?
        val logger = mLogger
        if (call != null) {
            val level = LogLevel.Debug
            if (logger.minLevel <= level) {
                logger.sink.log(level, LOG_TAG, "onAnswer #$id")
            }
            pendingPickups.onNext(call)
            return
        }
        val level = LogLevel.Warning
        if (logger.minLevel <= level) {
            logger.sink.log(level, SipCallManager.TAG, "onAnswer - cannot find the call #$id")
        }
    }

    override fun onShowIncomingCallUI(id: String) {
        val level = LogLevel.Info
        val logger = mLogger
        if (logger.minLevel <= level) {
            logger.sink.log(level, LOG_TAG, "onShowIncomingCallUI id=$id")
        }

        val notifier = mUiCallNotifier
        // True only while the process lifecycle is STARTED or RESUMED.
        val started = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        val tag = UiCallNotifier.TAG
        val debug = LogLevel.Debug
        // Background mode is scheduled only when the app is not started and the notifier has not
        // already scheduled it. For example, a call arriving while the app is in the background
        // and no schedule is pending takes this branch; a second call after that skips it.
        if (!started && !notifier.backgroundScheduled) {
            if (GlobalLogger.level <= debug) {
                val globalLogger = GlobalLogger.logger
                if (globalLogger != null) {
                    if (globalLogger.minLevel <= debug) {
                        globalLogger.sink.log(debug, tag, "Scheduling background mode after calls end")
                    }
                } else {
                    Log.println(Log.DEBUG, tag, "Scheduling background mode after calls end")
                }
            }
            notifier.scheduleBackgroundMode(true)
            return
        }
        if (GlobalLogger.level <= debug) {
            val globalLogger = GlobalLogger.logger
            if (globalLogger != null) {
                if (globalLogger.minLevel <= debug) {
                    globalLogger.sink.log(debug, tag, "Skipped scheduling background mode")
                }
            } else {
                Log.println(Log.DEBUG, tag, "Skipped scheduling background mode")
            }
        }
    }

    /**
     * Asks for ringing to stop. The request reaches the combined state stream through
     * stopRingingStream.
     */
    override fun onSilence(id: String) {
        val level = LogLevel.Info
        val logger = mLogger
        if (logger.minLevel <= level) {
            logger.sink.log(level, LOG_TAG, "onSilence id=$id")
        }
        stopRinging.onNext(Unit)
    }

    // The names the launcher, the dialer and the keypad read this manager by (telephony.TelephonyImpl).
    val calls: BehaviorSubject<List<CallConnection>> get() = mCalls.callListSubject
    /**
     * callList, callHandles, currentCalls and callStateStream all return callsStream, so they
     * share one replayed subscription.
     */
    val callList: Observable<List<CallConnection>> get() = callsStream
    val callHandles: Observable<List<CallConnection>> get() = callsStream
    val callsById: Map<String, CallConnection> get() = mCalls.callsById
    val answerStream: Observable<CallConnection> get() = answerEvents

    /** Whether the SIP engine is connected and ready for calls. */
    val stateStream: Observable<Boolean> get() = (mCore as SipCallManager).connectedStream()

    /** The incoming-call screen's name for the silence requests. */
    val silenceSubject: PublishSubject<Unit> get() = stopRinging

    /** Where the calls are kept. */
    val storage: CallManager2 get() = mCalls

    /** The manager's logger, as the call tasks read it. */
    val log: Logger get() = mLogger

    /** A volume key press while a call rings silences the ringing. */
    val volumeKeyPresses: PublishSubject<Unit> get() = stopRinging

    /** What befalls any of the current calls besides its state (failed requests and such). */
    val events: Observable<Any>
        get() = callsStream.switchMap { list ->
            Observable.merge(list.mapNotNull { it.session()?.events })
        }

    /** Whether there are calls at the moment (the launcher's and main screen's name). */
    fun activeCalls(): Observable<Boolean> = hasCallsStream

    /** Whether there are calls, as the no-calls keypad's state (DialerStateMapper kind 1) reads it. */
    val activeCalls: Observable<Boolean> get() = hasCallsStream

    /** The calls, as the chat's voice recorder reads them: it may record only while there are none. */
    val currentCalls: Observable<List<CallConnection>> get() = callList

    /** Whether there are calls at the moment, as the main screen watches it. */
    fun observeActiveCall(): Observable<Boolean> = hasCallsStream

    fun keepAliveStream(): Observable<*> =
            (mCore as SipCallManager).keepAliveStream

    /**
     * The profiles stream is turned into a Single, and CallFactory builds the call from its value
     * together with the call details passed in.
     */
    fun makeCall(number: String, name: String, imageData: UserImageData, timezone: String?, bandwidth: Int?): Single<Any> {
        val direction = if (timezone.isNullOrEmpty()) CallDirection.Outgoing else CallDirection.Incoming
        val profiles = mProfileRegistry.profileStream
        val wrapper = SingleHelpers.toSingle(profiles, profiles)

        return wrapper.flatMap(CallFactory(this, direction, number, name, imageData, timezone, bandwidth, 10))
    }

    /**
     * The main thread is checked first, but a call from another thread is only reported through
     * the asserts and the method still goes on. An exception on one call is logged and the loop
     * moves on to the next call.
     */
    fun fulfilPendingPickups() {
        val asserts = mAsserts
        val tag = LOG_TAG
        if (!MainThreadCheck.isMainThread()) {
            Helpers.reportWrongThread("not the `main` thread", asserts, tag, "Pending pickups must be performed on the main thread")
        }
        val logger = mLogger
        val sink = logger.sink
        if (logger.minLevel <= LogLevel.Debug) {
            sink.log(LogLevel.Debug, tag, "checking for pending pickups")
        }
        var counter = 0
        for (call in mCalls.calls()) {
            try {
                val session = (call as CallConnection).session()
                // A call without a session counts as not pending.
                if (if (session != null) (session as CallContainer).pendingPickup else false) {
                    val current = call.session()
                    if (current != null) {
                        val container = current as CallContainer
                        // pickup() runs only when the container can pick up and no pickup task is
                        // already running. This keeps a second pickup from starting for the same
                        // call.
                        if (container.canPickup() && container.pendingPickup && container.pickupTask == null) {
                            container.pickup()
                        }
                    }
                    // The counter counts every call flagged as pending, whether or not pickup()
                    // actually ran. For example, with two pending calls, one of which already has
                    // a pickupTask, it ends at 2 while pickup() ran once.
                    counter = counter + 1
                }
            } catch (e: Exception) {
                if (logger.minLevel <= LogLevel.Error) {
                    sink.log(LogLevel.Error, tag, ErrorFormatter.formatErrorMessage(e,
                            "Failed to performed pending pickup for the call#" + (call as CallConnection).details.id, true))
                }
            }
        }
        if (logger.minLevel <= LogLevel.Verbose) {
            sink.log(LogLevel.Verbose, tag, "performed $counter pending pickup(s)")
        }
    }

    fun connectionStateSubject(): BehaviorSubject<*> =
            (mCore as SipCallManager).connectionState

    // The names the call-flow steps (CallMapper, CallEventConsumer, CallStateBuilder) read it by.
    val context: Context get() = mContext
    val featureRegistry: FeatureRegistry get() = mFeatureSet
    val logger: Logger get() = mLogger

    /** Makes the connections of calls placed through telecom (TaskSupplier kind 6). */
    val connectionFactory: PhoneCallConnectionFactory by lazy { PhoneCallConnectionFactory() }

    /** Telecom's side of placing calls: the SIP core's chosen telecom sink places them. */
    val telecomService: Any? by lazy { app.calls.TelecomCallService(app.calls.SinkTelecomCallManager(mCore as SipCallManager), mLogger) }
    val gsmNotifier: GsmPhoneStateNotifier get() = mGsmCallNotifier
    val controller: CallAlertController get() = mController
    val audioRouter: AudioRouter get() = mAudioRouter
    val callStateStream: Observable<List<CallConnection>> get() = callsStream

    /**
     * Same as fulfilPendingPickups, under another name.
     */
    fun performPendingPickups() = fulfilPendingPickups()

    companion object {
        @JvmField
        val LOG_TAG: String = "Dialer." + "CallManager"

        // Picks the alert for a key press. With pressed false the result is always None. With
        // pressed true and detailed false it is Unspecified. Otherwise it is Tweet during a GSM
        // call or while any SIP call is ACTIVE, ACTIVATION or HELD, and Ring in every other case.
        @JvmStatic
        fun resolveAlertMode(tunnel: CallManager, pressed: Boolean, detailed: Boolean): AlertMode {
            if (!pressed) return AlertMode.None
            if (!detailed) return AlertMode.Unspecified

            // A missing telephony manager gives UNKNOWN, which does not count as a GSM call, so
            // the result then depends only on the SIP calls.
            val telephonyManager = tunnel.mGsmCallNotifier.telephonyManager
            val callPhase = if (telephonyManager != null)
                when (telephonyManager.callState) {
                    TelephonyManager.CALL_STATE_IDLE -> CallPhase.IDLE
                    TelephonyManager.CALL_STATE_RINGING -> CallPhase.RINGING
                    TelephonyManager.CALL_STATE_OFFHOOK -> CallPhase.IN_CALL
                    else -> CallPhase.IDLE
                }
            else
                CallPhase.UNKNOWN
            val inGsmCall = callPhase == CallPhase.IN_CALL
            // Example: no telephony manager and one HELD SIP call gives Tweet; the same with no
            // calls at all gives Ring.
            val hasActiveCall = tunnel.mCalls.calls().any {
                val state = (it as CallConnection).state
                state == app.call2.CallState2.ACTIVE ||
                        state == app.call2.CallState2.ACTIVATION ||
                        state == app.call2.CallState2.HELD
            }
            return if (inGsmCall || hasActiveCall) {
                AlertMode.Tweet
            } else
                AlertMode.Ring
        }
    }
}
