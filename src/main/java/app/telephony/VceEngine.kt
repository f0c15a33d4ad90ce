package app.telephony

import app.call.SipCallManager
import app.calls.ApiClient2
import app.calls.CallHandle
import app.calls.CallTransferController
import app.calls.ChatRemote
import app.counter.Counter
import app.desktop.ComponentHolderH
import app.desktop.ComponentHolderI
import app.desktop.ComponentHolderU
import app.desktop.LogLevel
import app.rx.RxSchedulers
import app.rxext.CompositeDisposable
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
    val registeredState: CallHandle
    val lineState: ChatRemote
    val lineStream: Observable<Optional<VceLine>>
    val stateStream: Observable<Unit>
    val engineStatus: ApiClient2
    val callStates: CallTransferController
    val lineRetry: ChatRemote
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
            logger = rawRequestManagerFactory.ktLazyInstance.value.logger.get()
        )
        // Starts false; registeredState subscribes on the io scheduler, so observers are notified
        // off the calling thread.
        registeredSubject = BehaviorSubject.createDefault(false)
        registeredState = CallHandle(registeredSubject.distinctUntilChanged(RxSchedulers.io).publish())
        val lineStateStream = lineSubject.switchMap(LineStreamMapper.streamOfCallTraits)
        val lineStateSubStream = lineSubject.switchMap(LineStreamMapper.streamOfMediaMode)
        lineState = CallTransferController(
            selector = lineStateSubStream,
            action = EngineReadyConsumer(this, 2),
            consumer = RxSchedulers.consumer,
            disposable = RxSchedulers.disposable
        ).t(RxSchedulers.io)
        lineStream = lineSubject.switchMap(LineStreamMapper.streamOfSecured)
        // Emits when either the call-traits stream or the counter stream emits, combined by
        // LineStateMapper index 2.
        stateStream = Observable.combineLatest(
            lineStateStream,
            rawRequestManager.counterStream,
            LineStateMapper(this, 2)
        )
        // Pairs the latest registration flag with the latest line, so the status changes when
        // either one changes.
        engineStatus = ApiClient2(
            Observable.combineLatest(
                registeredState,
                lineSubject,
                TupleFactory.PAIR_FACTORY_1
            ).switchMap((LineStateMapper(this, 3) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>))
        )
        lineSubject.switchMap(LineStreamMapper.streamOfLineHandle).distinctUntilChanged(RxSchedulers.io).publish()
        callStates = CallTransferController(
            selector = engineController.subscription,
            action = EngineReadyConsumer(this, 1),
            consumer = RxSchedulers.consumer,
            disposable = RxSchedulers.disposable
        )
        // Wraps the line-driven controller with DispatchRunnable(15, this) and a count of 1.
        lineRetry = ChatRemote(
            CallTransferController(
                selector = lineSubject.switchMap((LineStateMapper(this, 0) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)),
                action = EngineReadyConsumer(this, 0),
                consumer = RxSchedulers.consumer,
                disposable = RxSchedulers.disposable
            ),
            RxSchedulers.consumer,
            DispatchRunnable(15, this),
            1
        )
        stateCounter = CompositeDisposable(0)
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
            line.registeredSubject.a()
            line.connectedSubject.a()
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
