package telecom

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.telecom.DisconnectCause
import androidx.core.telecom.CallsManager
import app.call.CallDirection
import app.call.ConnectionListener
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import core.CoreConnection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import subjects.EventRelay
import app.call.DisconnectReason as EndReason

/**
 * A call's connection through the Jetpack telecom calls manager (TcLibManager, the Experimental
 * telecom type). Requests (hold, activate, audio route, disconnect) go into [actionQueue] and are
 * carried out one at a time by the connection's coroutine on the main thread; [result] starts it
 * and gives the connection once it is registered.
 */
class CoreTelecomConnection(
    val callsManager: CallsManager,
    val direction: CallDirection,
    @get:JvmName("callIdValue")
    val callId: String,
    val address: Uri,
    val displayName: String,
    val device: ConnectionRegistry,
    val schedulers: SchedulerProvider,
    val asserts: Asserts,
    val logger: Logger,
) : TcConnection {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The connection's coroutines run on the main thread; one failing does not cancel the others. */
    val scope = CoroutineScope(SupervisorJob() + Executor { mainHandler.post(it) }.asCoroutineDispatcher())

    /** The job of the started connection; set once, a second start is an error. */
    val job = AtomicReference<Any?>(null)

    /** The creation task still running, cancelled when the call is dropped before it is created. */
    val pendingTask = AtomicReference<Job?>(null)

    val actionQueue = ActionQueue()
    val callState = MutableStateFlow(CallState2.INITIALIZING)
    val stateHolder: MutableStateFlow<CallState2> get() = callState

    /** The audio state of the call: its active endpoint and the available ones. */
    val eventRelay = EventRelay<AudioState>()
    private val lastAudioState = AtomicReference(AudioState.EMPTY)

    /** The telecom side's controls, once telecom has taken the call in. */
    val coreConnection = Ref.ObjectRef<CoreConnection>()

    @Volatile
    private var listener: ConnectionListener? = null

    /**
     * Starts the connection: registers it, sets its first state from the direction and launches
     * the coroutine that carries out the queued requests.
     */
    val result: Single<TcConnection> = Single.fromCallable<TcConnection> {
        if (job.get() != null) {
            asserts.error(LOG_TAG, "Attempted to initialize twice")
            throw IllegalStateException("Attempted to initialize twice")
        }
        logInfo(CreateConnectionLogMessage(this, 0))
        callState.value = if (direction == CallDirection.Incoming) CallState2.RINGING else CallState2.DIALING
        device.connections.onNext(this to true)
        job.set(scope.launch {
            for (action in actionQueue) perform(action)
        })
        this
    }

    override fun getCallId(): String = callId

    override fun setListener(newListener: ConnectionListener?) {
        listener = newListener
    }

    override fun setAudioDevice(device: AudioRoute): Completable = Completable.fromAction {
        val res = actionQueue.execute(SetAudioRouteAction(device))
        if (res.isFailure) logException(res.exceptionOrNull(), ActionError.FAILED_SET_AUDIO_ROUTE)
    }

    override fun observeAudioState(): Observable<*> = Observable.defer { eventRelay.startWithItem(lastAudioState.get()) }

    override fun activate(): Completable = Completable.create(ChannelSubscriber(this, 1))

    override fun hold(): Completable = Completable.create(ChannelSubscriber(this, 0))

    override fun destroySelf(code: Int) {
        scope.launch { DisconnectWithRetry(this@CoreTelecomConnection, code).run() }
    }

    override fun getCallState(): CallState2 = callState.value

    /** The call's state now and each change, collected from [callState] on the connection's thread. */
    override fun connectionStates(): Observable<CallState2> = Observable.create<CallState2> { emitter ->
        val collector = scope.launch { callState.collect { emitter.onNext(it) } }
        emitter.setCancellable { collector.cancel() }
    }

    private suspend fun perform(action: Any) {
        when (action) {
            is HoldRequest -> {
                callState.value = CallState2.HOLDING
                action.emitter.onComplete()
            }
            is ActivateRequest -> {
                callState.value = CallState2.ACTIVE
                action.emitter.onComplete()
            }
            is SetAudioRouteAction -> {
                val state = lastAudioState.get().copy(activeDevice = action.device)
                lastAudioState.set(state)
                eventRelay.accept(state)
            }
            is DisconnectAction -> processDisconnect(action.cause)
            else -> asserts.error(LOG_TAG, "Unknown action $action")
        }
    }

    /** Carries out one queued request (ActionCollector hands them over one at a time). */
    suspend fun handle(action: Any) = perform(action)

    /** Telecom's end of the call reaches the call's listener, then the connection closes. */
    suspend fun finishDisconnect(cause: DisconnectCause) {
        listener?.end(if (cause.code == DisconnectCause.REJECTED) EndReason.REJECTED else EndReason.DROPPED)
        processDisconnect(cause)
    }

    private suspend fun processDisconnect(cause: DisconnectCause) {
        logInfo(DisconnectEvent(cause, 1))
        coreConnection.element?.let { disconnectSuspend(it, cause) }
        callState.value = CallState2.DISCONNECTED
        listener = null
        device.unregister(this)
        actionQueue.set(null)
        (job.get() as Job?)?.cancel(null)
    }

    /** Asks telecom to end the call; a refusal is logged and the call is still taken as ended. */
    suspend fun disconnectSuspend(connection: CoreConnection, cause: DisconnectCause) {
        try {
            if (!connection.disconnect(cause)) logInfo { "disconnect refused (call id = \"$callId\")" }
        } catch (e: Exception) {
            logException(e, ActionError.FAILED_DISCONNECT)
        }
    }

    /** Telecom (or a car or watch) answered the call. */
    suspend fun doAnswer(callType: Int) {
        logInfo { "doAnswer callback, type = $callType (call id = \"$callId\")" }
        callState.value = CallState2.ACTIVE
        listener?.answer()
    }

    /** Tells the call's listener that the call was answered (the answer callback's last step). */
    fun notifyAnswered() {
        listener?.answer()
    }

    /** Telecom ended the call. */
    suspend fun doDisconnect(cause: DisconnectCause) {
        logInfo(DisconnectEvent(cause, 0))
        listener?.end(if (cause.code == DisconnectCause.REJECTED) EndReason.REJECTED else EndReason.DROPPED)
        processDisconnect(cause)
    }

    /** Telecom took the call off hold. */
    suspend fun doRetrieve() {
        logInfo { "doRetrieve callback (call id = \"$callId\")" }
        callState.value = CallState2.ACTIVE
        listener?.unhold()
    }

    /** Telecom put the call on hold. */
    suspend fun doHold() {
        logInfo { "doHold callback (call id = \"$callId\")" }
        callState.value = CallState2.HOLDING
        listener?.hold()
    }

    fun logInfo(message: () -> Any) {
        logger.info(LOG_TAG) { "${message()} (call id = \"$callId\")" }
    }

    fun logException(error: Throwable?, message: () -> String) {
        logger.error(LOG_TAG, error) { "${message()} (call id = \"$callId\")" }
    }

    fun logException(error: Throwable?, write: (Logger, String, String) -> Unit) {
        write(logger, LOG_TAG, "${error?.message ?: "<no message>"} (call id = \"$callId\")")
    }

    override fun toString(): String = "CoreTelecomConnection[id=$callId, state=${callState.value}]"

    companion object {
        const val LOG_TAG = "Dialer.CoreTelecomConnection"
        const val TAG = LOG_TAG
    }
}

/** A hold request queued on a connection; the emitter completes once the call is held. */
class HoldRequest(val emitter: CompletableEmitter) : CallAction

/** An activate request queued on a connection; the emitter completes once the call is active. */
class ActivateRequest(val emitter: CompletableEmitter) : CallAction

/** The state a connection is in now (its log messages read it so). */
fun MutableStateFlow<CallState2>.currentState(): CallState2 = value
