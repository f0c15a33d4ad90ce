package app.call

import android.telecom.DisconnectCause
import app.call2.CallManager
import app.desktop.CallContainerFactory
import app.desktop.CallContainersFactory
import app.desktop.CallTimerFactory
import app.desktop.PickuperFactory
import app.desktop.VceEngineFactory
import app.telephony.VceEngine
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional
import telecom.TcManager
import telecom.TcConnection
import telecom.TelecomProvider

/**
 * Routes calls through per-id containers, keeps ringing and initializing timers and exposes the
 * VCE engine's readiness. Passing this to the factories in field initializers hands out a
 * reference before construction finishes.
 */
class SipCallManager(
    val tcProvider: TelecomProvider,
    private val schedulerProvider: SchedulerProvider,
    private val callContainerFactory: CallContainerFactory,
    private val profileRegistry: ProfileRegistry,
    private val pickuperFactory: PickuperFactory,
    private val assert: Asserts,
    val log: Logger,
    callsStorageFactory: CallContainersFactory,
    vceEngineFactory: VceEngineFactory,
    callTimerFactory: CallTimerFactory
) : SipCore, CallStateListener {

    var listener: CallManager? = null

    /** The call manager's name for [listener]: it sets itself here to hear the call states. */
    var statListener: CallManager?
        get() = listener
        set(value) { listener = value }

    private val configDisposables = CompositeDisposable()
    var isRestartDelayed: Boolean = false

    /** The call manager's store of connections by id (the manager sets itself as [listener]). */
    val calls: app.call2.CallManager2 get() = listener!!.storage
    val logger: Logger get() = log
    var sink: TcManager? = null

    internal val callContainers: CallContainers = callsStorageFactory.create(this)

    val vceEngine: VceEngine = vceEngineFactory.create(this)

    /**
     * Starts as false so subscribers see "not ready" until the engine reports; it falls back to
     * false when readiness terminates.
     */
    private val engineStates: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    // A call that outlasts its timeout ends (its container reports it disconnected, as release alone
    // does not), so the listener drops it before the container is destroyed.
    private val ringingState = callTimerFactory.create("Ringing") { id -> callContainers.findContainer(id)?.terminate(9) ?: destroyContainer(id) }
    private val initializingState = callTimerFactory.create("Initializing") { id -> callContainers.findContainer(id)?.terminate(9) ?: destroyContainer(id) }

    /**
     * Caches the latest sink in the field as a side effect; replay(1) gives late subscribers the
     * current sink, and refCount keeps one upstream subscription while anyone listens.
     */
    val sinkStream: Observable<TcManager> = tcProvider.sinks
        .map { current -> current.also { sink = it } }
        .replay(1)
        .refCount()

    init {
        // keeps the shared sink stream connected
        CompositeDisposable().add(sinkStream.subscribeBy(onError = { error -> log.e(TAG, "$error") }))
    }

    /**
     * cache() makes the readiness chain run once and share its completion with every subscriber.
     */
    private val engineReadiness: Completable = vceEngine.readyState
        .map { readyToUse -> onVceEngineState(readyToUse) }
        .doOnTerminate { engineStates.onNext(false) }
        .ignoreElements()
        .cache()

    override fun onCallStateChange(id: String, state: CallState2) {
        log.i(TAG, "onCallStateChange id=$id, state=$state")

        // Any state change ends both timeouts, so a timer only fires when a call stays silent for
        // its full period.
        ringingState.cancel(id)
        initializingState.cancel(id)

        // Listener hears the change before the container is destroyed, so it can still look the
        // call up.
        listener?.onCallStateChange(id, state)

        when (state) {
            CallState2.DISCONNECTED -> {
                val container = callContainers.findContainer(id)
                if (container != null) {
                    // Removed before destroy so a re-entrant lookup during destroy cannot find a
                    // half-torn-down container.
                    callContainers.removeContainer(id)
                    container.destroy()
                } else {
                    log.w(TAG, "onCallStateChange - cannot find call container")
                }
            }
            else -> {}
        }
    }

    override fun onCallAdded(id: String) {
        listener?.onCallAdded(id)
    }

    override fun onCallUpdated(id: String) {
        listener?.onCallUpdated(id)
    }

    override fun onCallRemoved(id: String) {
        listener?.onCallRemoved(id)
    }

    override fun onAnswer(id: String) {
        listener?.onAnswer(id)
    }

    override fun onShowIncomingCallUI(id: String) {
        listener?.onShowIncomingCallUI(id)
    }

    override fun onSilence(id: String) {
        listener?.onSilence(id)
    }

    /** The telecom sink calls are announced to (incoming calls wait for its permission). */
    val tcManager: TcManager get() = sink ?: throw IllegalStateException("no telecom sink chosen")

    /** The active profile's id, which a new incoming call belongs to. */
    val activeProfileGuid: String get() = profileRegistry.activeProfile?.guid ?: ""

    /** The engine's connection as an incoming call sees it: [Connection.updates] gives the active profile once there is one. */
    val connection: Connection
        get() = Connection(profileRegistry.profileState.filter { it.isPresent }.map { it.get() })

    /** The stream of the profile the engine is connected for. */
    class Connection(@JvmField val updates: Observable<app.desktop.Profile>)

    /** When each call (by id) was answered, for the notification's call timer. */
    private val establishedTimes = HashMap<String, kotlinx.datetime.Instant>()

    /**
     * Each call's state for the service notification: who it is with, its state and when it was
     * answered; the call that is talking is the current one. The ringtone is not muted here.
     */
    override val callStates: Observable<List<app.assistant.CallStateData>> =
        callContainers.containersFlow.switchMap { containers ->
            if (containers.isEmpty()) Observable.just(emptyList())
            else Observable.combineLatest(containers.map { container ->
                container.callState.map { state ->
                    val id = container.data.uuid
                    val established = synchronized(establishedTimes) {
                        if (state == app.call2.CallState2.DISCONNECTED) establishedTimes.remove(id)
                        else if (state == app.call2.CallState2.ACTIVE) establishedTimes.getOrPut(id) { kotlinx.datetime.Clock.System.now() }
                        else establishedTimes[id]
                    }
                    app.assistant.CallStateData(container.data, state, established, state == app.call2.CallState2.ACTIVE, false)
                }
            }) { states -> states.map { it as app.assistant.CallStateData } }
        }

    fun destroyContainer(id: String) {
        log.v(TAG, "destroyContainer id=$id")
        // Safe for an unknown id: find returns null and remove is still called.
        callContainers.findContainer(id)?.destroy()
        callContainers.removeContainer(id)
    }

    /** Keeps the engine's readiness chain running while subscribed (CallManager.keepAliveStream). */
    val keepAliveStream: Observable<Boolean> get() = connectedStream()

    /** The engine's readiness as last reported (CallManager.connectionStateSubject). */
    val connectionState: BehaviorSubject<Boolean> get() = engineStates

    /**
     * Whether the engine is ready for calls; subscribing also runs the engine's readiness chain,
     * which feeds the states.
     */
    fun connectedStream(): Observable<Boolean> =
        Observable.merge(engineReadiness.toObservable(), engineStates).distinctUntilChanged()

    fun observeSink(): Observable<Optional<TcManager>> = sinkStream.map { Optional.of(it) }

    fun onVceEngineState(readyToUse: Boolean) {
        log.v(TAG, "onVceEngineState - readyToUse=$readyToUse")

        if (readyToUse) {
            // Containers are told only when ready; a false state just updates the stream.
            callContainers.notifyEngineReady(vceEngine)
        }

        engineStates.onNext(readyToUse)
    }

    fun restart() {
        // Restart only with no calls; otherwise the flag is set and the restart waits.
        if (callContainers.isEmpty()) {
            log.i(TAG, "restart")
            vceEngine.restart()
        } else {
            log.i(TAG, "restart delayed")
            isRestartDelayed = true
        }
    }

    fun setCoreCfg(config: CoreRingingConfig) {
        log.i(TAG, "setCoreCfg - $config")
        // Only the ringing timeout follows the config; the initializing timeout keeps its own
        // value.
        ringingState.timeout = config.ringingTimeout
    }

    /** Applies a core configuration given as its ringing timeout (CallManager's settings consumer). */
    fun setCoreConfig(config: CoreConfig) = setCoreCfg(CoreRingingConfig(config.ringingTimeout.toLong()))

    /** Whether telecom carries the calls (a telecom sink, not the fake one), as the audio router and the incoming call's GSM check read it. */
    fun observeEngineState(): Observable<Boolean> = sinkStream.map { it.type != telecom.TelecomType.Disabled }.distinctUntilChanged()

    /** The SIP engine as the call manager reads its registration events by. */
    val sessionManager: VceEngine get() = vceEngine

    /** Follows the account's settings: each new value is applied through [setCoreCfg]. */
    fun applyQualityConfig(config: QualityConfig) {
        configDisposables.clear()
        configDisposables.add(config.coreConfigs().subscribeBy(
            onNext = { setCoreCfg(it) },
            onError = { error -> log.e(TAG, "applyQualityConfig - $error") }
        ))
    }

    /**
     * Places an outgoing call (CallManager's makeCall): the chosen telecom sink makes the call's
     * connection, a container keeps it under the call's id, and the engine's line dials the number.
     * The sink readies itself first (permissions, its phone account, the native call log).
     * Fails while no telecom sink is chosen, the sink is not ready, or the engine has no running line; a call the line
     * cannot place is ended and the container dropped. A call with a Replaces value rings instead.
     */
    fun makeCall(callData: CallData): Single<CallController> {
        val currentSink = sink
            ?: return Single.error(IllegalStateException("makeCall - no telecom sink, id=${callData.uuid}"))
        log.i(TAG, "makeCall id=${callData.uuid}, sink=${currentSink.getTag()}")
        // A call the server holds for this device (a PUSH "call start", with its Replaces value)
        // rings here as incoming; answering it picks the held call up (CallContainer.performPickup).
        if (!callData.replaces.isNullOrEmpty()) return currentSink.prepareCall(CallDirection.Incoming).andThen(currentSink.createIncomingConnection(callData)).map { connection ->
            val container = callContainerFactory.createController(callData, connection as TcConnection, this)
            container.pickupHandler = Pickuper(vceEngine, container, android.os.Handler(android.os.Looper.getMainLooper()), log)
            callContainers.addContainer(container)
            ringingState.start(callData.uuid)
            container as CallController
        }
        // The sink first readies itself for the call (TaskSupplier kind 6's prepare step).
        return currentSink.prepareCall(CallDirection.Outgoing).andThen(currentSink.createOutgoingConnection(callData)).map { connection ->
            val container = callContainerFactory.createController(callData, connection as TcConnection, this)
            callContainers.addContainer(container)
            // The call must leave its initializing state in time, or its container is destroyed.
            initializingState.start(callData.uuid)
            val call = vceEngine.runningLine?.makeCall(callData.number)
            if (call == null) {
                container.terminate(DisconnectCause.ERROR)
                throw IllegalStateException("makeCall - the engine cannot place the call, id=${callData.uuid}")
            }
            container.setCall(call)
            container as CallController
        }
    }

    /**
     * The engine's incoming calls on its line: each gets its telecom connection from the chosen
     * sink and a container under its own call id, ringing until it is answered or the ringing time
     * runs out; CallManager (CallMapper's incoming step) then makes its call connection. A call that
     * comes while no sink is chosen, or whose sink is not ready or connection fails, is rejected.
     */
    @Suppress("UNCHECKED_CAST")
    val incomingCalls: Observable<CallController> = vceEngine.lineSubject
        .switchMap(app.telephony.LineStreamMapper.LINE_UPDATES as io.reactivex.rxjava3.functions.Function<Any, Observable<com.telvafen.vce.Call>>)
        .concatMapMaybe { call -> takeIncomingCall(call) }
        .share()

    private fun takeIncomingCall(call: com.telvafen.vce.Call): io.reactivex.rxjava3.core.Maybe<CallController> {
        val info = call.callInfo
        val callData = CallData(profileRegistry.activeProfile?.guid ?: "", CallDirection.Incoming, info.otherSIPIDNumber,
            info.otherSIPIDDisplayName, com.telvafen.widget.UserImageData.EmptyCircle, sipDialogIdentifier = call.sipDialogIdentifier)
        log.i(TAG, "incoming call id=${callData.uuid}, sink=${sink?.getTag()}")
        val currentSink = sink ?: return io.reactivex.rxjava3.core.Maybe.error<CallController>(IllegalStateException("no telecom sink"))
            .onErrorResumeNext { rejectIncoming(call, it) }
        // The sink first readies itself for the call (CallPipelineMapper kind 2's prepare step).
        return currentSink.prepareCall(CallDirection.Incoming).andThen(currentSink.createIncomingConnection(callData)).map { connection ->
            val container = callContainerFactory.createController(callData, connection as TcConnection, this)
            callContainers.addContainer(container)
            ringingState.start(callData.uuid)
            container.setCall(call)
            container as CallController
        }.toMaybe().onErrorResumeNext { rejectIncoming(call, it) }
    }

    private fun rejectIncoming(call: com.telvafen.vce.Call, error: Throwable): io.reactivex.rxjava3.core.Maybe<CallController> {
        log.e(TAG, "incoming call rejected: $error")
        call.drop(com.telvafen.vce.ICall.RejectMethod.BUSY_DEVICE)
        return io.reactivex.rxjava3.core.Maybe.empty()
    }

    fun stopCallRaw(replaces: String) {
        log.i(TAG, "stopCallRaw - replace=$replaces")
        vceEngine.stopCallRaw(replaces)
    }

    companion object Constants {
        val TAG = "Softphone.Core"
    }

    /** The asserts the call manager reports broken expectations to (DispatchRunnable kind 7). */
    val asserts: Asserts get() = assert
}
