package app.telephony

import app.call.SipCallManager
import app.counter.Counter
import app.desktop.ComponentHolderH
import app.desktop.ComponentHolderI
import app.desktop.ComponentHolderU
import app.desktop.LogLevel
import app.rx.RxSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.settings.SharedPrefsStore
import app.tasks.DispatchRunnable
import app.tuple.TupleFactory
import com.telvafen.syronor.Logger
import com.telvafen.vce.ICallListener
import com.telvafen.vce.LineCfg
import engine.EngineController
import engine.Desire
import engine.EngineError
import engine.EngineStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Builds all of its streams and controllers once, in init; currentLine starts null and is set
 * outside this class.
 */
class VceEngine(
    val account: SipCallManager,
    val logger: Logger,
    engineControllerFactory: ComponentHolderU,
    rawRequestManagerFactory: ComponentHolderH,
    val lineListenerFactory: ContextLazy,
    val vceCallListener: ICallListener,
    val counterFactory: ComponentHolderI,
    val settingsService: SharedPrefsStore
) {

    companion object {
        val tag = SipCallManager.TAG + ".VceEngine"
    }

    var currentLine: VceLine? = null
    val engineController: EngineController
    val lineSubject: BehaviorSubject<Optional<VceLine>>
    val rawRequestManager: RawRequestManager
    val registeredSubject: BehaviorSubject<Boolean>

    /**
     * Keep-Active: whether the line should stay registered. TelephonyRegistrar sets it (log-off
     * clears it) and follows it; off until the saved setting is handed in.
     */
    val registrationEnabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val registeredState: Observable<Boolean>
    val lineState: Observable<Boolean>
    val lineStream: Observable<Any>
    val stateStream: Observable<Boolean>
    val engineStatus: Observable<Any>
    val callStates: Observable<Boolean>
    val lineRetry: Observable<Boolean>
    val stateCounter: CompositeDisposable
    var lineConfig: LineCfg? = null
    var registered: Boolean = false
    var connected: Boolean = false

    init {
        engineController = EngineController(
            owner = this,
            engineWrapper = engineControllerFactory.ktLazyInstance.value.engineWrapper.get(),
            schedulers = engineControllerFactory.ktLazyInstance.value.schedulerProvider.get(),
            log = engineControllerFactory.ktLazyInstance.value.logger.get(),
            asserts = engineControllerFactory.ktLazyInstance.value.asserts.get()
        )
        // Seeded with an empty Optional so subscribers get a value at once, before any line
        // exists.
        lineSubject = BehaviorSubject.createDefault(Optional.empty())
        rawRequestManager = RawRequestManager(
            lineStream = lineSubject,
            counterFactory = rawRequestManagerFactory.ktLazyInstance.value.counterHolder.get(),
            log = rawRequestManagerFactory.ktLazyInstance.value.logger.get()
        )
        // Starts false; registeredState subscribes on the io scheduler, so observers are notified
        // off the calling thread.
        registeredSubject = BehaviorSubject.createDefault(false)
        registeredState = registeredSubject.distinctUntilChanged().observeOn(RxSchedulers.io).replay(1).refCount()
        val lineStateStream = lineSubject.switchMap(LineStreamMapper.LINE_COUNTER as Function<Any, ObservableSource<Boolean>>)
        val lineStateSubStream = lineSubject.switchMap(LineStreamMapper.LINE_REGISTERED as Function<Any, ObservableSource<Boolean>>)
        lineState = lineStateSubStream
            .doOnNext(EngineReadyConsumer(this, 2))
            .subscribeOn(RxSchedulers.io)
        lineStream = lineSubject.switchMap(LineStreamMapper.TUNNEL_INFO as Function<Any, ObservableSource<Any>>)
        // Emits when either the call-traits stream or the counter stream emits, combined by
        // LineStateMapper index 2.
        stateStream = Observable.combineLatest(
            lineStateStream,
            rawRequestManager.counterStream,
            LineStateMapper(this, 2)
        )
        // Pairs the latest registration flag with the latest line, so the status changes when
        // either one changes.
        engineStatus = Observable.combineLatest(
                registeredState,
                lineSubject,
                TupleFactory.PAIR_FACTORY_1
            ).switchMap((LineStateMapper(this, 3) as Function<Any, ObservableSource<Any>>))
        lineSubject.switchMap(LineStreamMapper.CONNECTED_LINE as Function<Any, ObservableSource<Any>>).distinctUntilChanged().observeOn(RxSchedulers.io).replay(1)
        callStates = engineController.subscription
            .doOnNext(EngineReadyConsumer(this, 1))
        // The line-driven readiness; when its last subscriber goes, DispatchRunnable(15, this)
        // marks the engine unregistered.
        lineRetry = lineSubject.switchMap((LineStateMapper(this, 0) as Function<Any, ObservableSource<Boolean>>))
            .doOnNext(EngineReadyConsumer(this, 0))
            .doOnDispose(DispatchRunnable(15, this))
        stateCounter = CompositeDisposable()
    }

    // The line is only handed out while the engine runs with no pending state change.
    val runningLine: VceLine?
        get() {
            return if (engineController.engineWrapper.engineStatus == EngineStatus.RUNNING &&
                engineController.nextDesire == Desire.NOPE
            ) {
                currentLine
            } else {
                null
            }
        }

    /** Asks the engine controller to start the engine (queued behind a change in flight). */
    fun start() = engineController.start()

    fun stop() = engineController.stop()

    /** Stops and starts the engine again, so that it takes the latest settings. */
    fun restart() = engineController.restart()

    /**
     * Whether the engine is ready to use (its line is up), for SipCallManager. While it is
     * subscribed, the engine's line is created each time the engine is running, and kept
     * registered while the engine is ready.
     */
    val readyState: Observable<Boolean>
        get() = Observable.merge(
            lineRetry,
            callStates.ignoreElements().toObservable(),
            engineStatus.ignoreElements().toObservable(),
            lineState.ignoreElements().toObservable(),
        )

    /** Whether the line or its raw requests are busy. */
    val changes: Observable<Boolean>
        get() = stateStream

    /** Drops the foreign call that replaces names (see RawRequestManager.cancelPickupCall). */
    fun stopCallRaw(replaces: String) {
        // The request logs its own failure.
        rawRequestManager.requestIdGenerator.add(
            rawRequestManager.cancelPickupCall(replaces).subscribe({ }, { })
        )
    }

    /**
     * EngineController reports each finished start, stop or restart here, with the one queued
     * after it.
     */
    fun onDesireDone(desire: Desire, nextDesire: Desire) {
        logger.info(tag) { "onDesireDone desire=$desire, nextDesire=$nextDesire" }
    }

    fun onDesireFailed(desire: Desire, nextDesire: Desire, error: EngineError) {
        logger.warning(tag) { "onDesireFailed desire=$desire, nextDesire=$nextDesire, error=$error" }
    }

    /**
     * Order matters: unregister before freeing the line's resources, and complete both subjects so
     * subscribers finish before the line is dropped.
     */
    fun shutdown() {
        val line = currentLine
        if (line != null) {
            if (line.logger.level.ordinal <= LogLevel.Info.ordinal) {
                line.logger.sink.b(LogLevel.Info, VceLine.tag, "shutdown")
            }
            val configLine = line.line
            configLine.unregister()
            line.registeredSubject.onComplete()
            line.connectedSubject.onComplete()
            configLine.freeResources()
            if (line.logger.level.ordinal <= LogLevel.Info.ordinal) {
                line.logger.sink.b(LogLevel.Info, VceLine.tag, "Line is removed")
            }
            // Each pending pickup cancel is answered false and its counter slot released, keeping
            // the counter matched with the increment made in cancelPickupCall.
            val callsCollection = line.pendingCalls.values
            for (callback in callsCollection) {
                callback.invoke(false)
                Counter.release(line.counter)
            }
            line.pendingCalls.clear()
        }
        // Cleared even when no line existed, so calling shutdown twice is harmless.
        currentLine = null
    }
}
