/*
 * Wraps one call for its lifetime: it ties a telecom connection to an engine Call that may only be
 * attached later, and republishes the call's state, video, failures and recovery through Rx
 * subjects. The engine call arrives through setCall, either directly or from performPickup when
 * the call replaces another dialog, and setCall installs a CallListener that feeds engine events
 * back into these subjects and the CallStateListener. Because the call can be absent,
 * setDisconnected takes one of three paths: cancelling or terminating a pickup, marking
 * terminateOnSet and terminating, or disconnecting the connection and dropping the engine call.
 * release clears the subscriptions, stops the pickup timer, frees the engine call and disconnects
 * the connection.
 */
package app.call

import com.telvafen.syronor.app.AppStateObserver
import app.call2.PhoneNumberNormalizer
import app.desktop.LogLevel
import app.desktop.ServiceStateTracker
import app.dispatch4.FeatureRegistry
import app.forwarding.BranchingLambda
import app.forwarding2.ForwardingCallbacks
import app.notifications.ActionSupplier
import disposables.DisposableBag
import app.observable.DeferredObservable
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import com.telvafen.vce.Call
import com.telvafen.vce.CallInfo
import com.telvafen.vce.CallState
import com.telvafen.vce.ICall
import com.telvafen.vce.SipDialogIdentifier
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional
import telecom.TcConnection
import viewmodel.TransferOperation

/**
 * Each construction registers one CallContainerConnectionListener on tcConnection in init, so a
 * connection shared by two containers would notify both.
 */
class CallContainer(
    callParams: CallData,
    val tcConnection: TcConnection,
    val callListener: CallStateListener,
    val featureRegistry: FeatureRegistry,
    val numberSanitizer: PhoneNumberNormalizer,
    val schedulers: SchedulerProvider,
    val appStateObserver: AppStateObserver,
    val sipServiceObserver: ServiceStateTracker,
    val logger: Logger,
    val asserts: Asserts
) : CallController {
    companion object {
        /**
         * Serves as this container's log tag and as the prefix of CallListener's tag.
         */
        val TAG = SipCallManager.TAG + ".CallContainer"
    }

    /**
     * Assigned in init from the constructor argument; initialData, data and callData all read this
     * same property.
     */
    var callParams: CallData

    // pickup call
    var pickupPending = false
    /**
     * A call counts as a pickup only when its data carries a non-empty replaces value; a null or
     * empty one makes it a normal call.
     */
    val isPickupCall: Boolean get() = !callParams.replaces.isNullOrEmpty()
    var pickupHandler: Pickuper? = null

    // the actual call
    var call: Call? = null
        /**
         * Only setCall assigns it, so every attach passes through the listener installation and
         * the terminateOnSet check there.
         */
        private set

    /** The engine call whose RTP streams the call-quality sampling reads; null until attached. */
    val rtpSession: Call? get() = call

    internal var microphoneMuted: Boolean = false
    internal var transferOperation: TransferOperation? = null

    private var transferSubject: io.reactivex.rxjava3.subjects.CompletableSubject? = null

    /**
     * The pending transfer in the form the transfer actions keep it: setting a subject starts a
     * [TransferOperation] that completes (or fails) it, and it reads null once none is pending.
     */
    var transfer: io.reactivex.rxjava3.subjects.CompletableSubject?
        get() = if (transferOperation != null) transferSubject else null
        set(value) {
            transferSubject = value
            // Each set replaces the operation: a non-null subject gets a new TransferOperation
            // whose result is subscribed to it, while null clears both. The getter therefore reads
            // null once transferOperation is cleared, for example by a failed TRANSFER request in
            // CallListener, even if transferSubject is still held.
            transferOperation = value?.let { subject -> TransferOperation(null).also { it.result.subscribe(subject) } }
        }
    /**
     * Set by setDisconnected when no engine call is attached yet; setCall then drops the call as
     * soon as one arrives.
     */
    private var terminateOnSet = false
    private var pendingDivertDestination: String? = null
    internal var pendingCancel = false

    /**
     * Starts at RINGING for incoming calls and at DIALING otherwise, so subscribers get a state
     * before any engine event.
     */
    val stateSubject = if (callParams.direction == CallDirection.Incoming) {
        BehaviorSubject.createDefault(CallState2.RINGING)
    } else {
        BehaviorSubject.createDefault(CallState2.DIALING)
    }
    val callSubject: PublishSubject<Call> = PublishSubject.create()
    val videoStateSubject: BehaviorSubject<VideoState> = BehaviorSubject.createDefault(VideoState())
    val failureSubject: PublishSubject<RequestFailedEvent> = PublishSubject.create()
    val recoveringSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val holdRequestedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Each value is passed to MAP_CALL_STATE with DIALING as the first argument and the state
     * wrapped in an Optional, and the result is cast to the public CallState2.
     */
    override val callState: Observable<app.call2.CallState2> = stateSubject
        .map { app.call2.CallPipelineFunction.MAP_CALL_STATE.apply(app.call2.CallState2.DIALING, Optional.of(it)) as app.call2.CallState2 }

    // the attached call, or the next one set
    override val dialogIdentifier: Observable<SipDialogIdentifier> =
        Observable.defer { call?.let { Observable.just(it) } ?: callSubject.take(1) }
            .flatMapMaybe { Maybe.fromCallable<SipDialogIdentifier> { it.sipDialogIdentifier } }

    /**
     * Only request failures appear here; CallListener.RequestFailed pushes them into
     * failureSubject.
     */
    override val events: Observable<Any> = failureSubject.cast(Any::class.java)

    // CallConnection's names for the logger and the call's data
    val log: Logger get() = logger
    val initialData: CallData get() = callParams
    val data: CallData get() = callParams

    val disposables = DisposableBag(0)
    val timeoutWatchdog = DeferredObservable(6, ActionSupplier(this, 9, callParams))

    init {
        if (logger.level <= LogLevel.Verbose) {
            logger.write(LogLevel.Verbose, TAG, "created, id=${callParams.uuid}")
        }

        // The connection listener is registered only after callParams is assigned.
        this.callParams = callParams
        tcConnection.addListener(CallContainerConnectionListener(this))
    }

    override fun performPickup() {
        if (logger.level <= LogLevel.Info) {
            logger.write(LogLevel.Info, TAG, "Performing the pickup (pending = ${pickupPending})")
        }
        // Cleared whatever the outcome; nothing in performPickup sets it back.
        pickupPending = false

        // Requires a pickup handler; canPickup checks for one, and a null handler throws here.
        val ph = pickupHandler!!

        // null when the core is not ready yet and the pickup got postponed
        val pu: Call? = ph.pickup()

        // With no call returned, postponed work on the handler leaves the container as it is with
        // only a log. Otherwise the container is disconnected with INTERNAL, which for a pickup
        // call with no attached call leads to cancelPickup.
        if (pu == null) {
            val ph2 = pickupHandler!!
            if (ph2.hasPostponedWork()) {
                if (logger.level <= LogLevel.Info) {
                    logger.write(
                        LogLevel.Info,
                        TAG,
                        "setActive, core is not ready to call yet, id=${callParams.uuid}"
                    )
                }
            } else {
                this.setDisconnected(DisconnectReason.INTERNAL)
            }
            return
        }

        // The mute choice made before the call existed is applied to the picked-up call before
        // setCall publishes it.
        pu.muteMicrophone(this.microphoneMuted)
        this.setCall(pu)
    }

    // The call manager's names for a pickup waiting on the engine (CallManager.fulfilPendingPickups).
    val pendingPickup: Boolean get() = pickupPending
    val pickupTask: Call? get() = call

    /**
     * Both a replaces value and a handler are needed; performPickup would throw without the
     * handler.
     */
    fun canPickup(): Boolean = isPickupCall && pickupHandler != null

    fun pickup() = performPickup()

    /** SipCallManager's name for tearing the container down once its call is gone. */
    fun destroy() = release()

    override fun release() {
        if (logger.level <= LogLevel.Info) {
            logger.write(LogLevel.Info, TAG, "release id=${callParams.uuid}")
        }
        // Clearing the bag disposes the telecom subscriptions CallListener added; the timer and
        // engine call are touched only when present.
        disposables.clear()
        pickupHandler?.stopTimer()
        this.call?.FreeResources()
        tcConnection.disconnect(9)
    }

    override fun divert(destination: String) {
        // A pickup call diverts through its handler and never through the engine call; with no
        // handler the call is left alone. When the handler still has postponed work after
        // divertPickup, the destination is kept in pendingDivertDestination.
        if (this.isPickupCall) {
            val ph = pickupHandler
            if (ph != null) {
                if (logger.level <= LogLevel.Info) {
                    logger.write(LogLevel.Info, TAG, "divert pickup call id=${callParams.uuid}")
                }

                val register = ForwardingCallbacks(19, this)
                ph.divertPickup(destination, register)
                if (!ph.hasPostponedWork()) {
                    return
                }

                if (logger.level <= LogLevel.Debug) {
                    logger.write(LogLevel.Debug, TAG, "divert postponed replaces=$destination")
                }
                pendingDivertDestination = destination
                return
            } else {
                return
            }
        }

        // A non-pickup call may divert only when it is incoming; otherwise an assertion fails.
        // With no engine call attached, the divert is skipped without a log.
        if (callParams.direction != CallDirection.Incoming) {
            asserts.assertFail(TAG, "divert - the call is not incoming, id=${callParams.uuid}")
            return
        }

        val call = this.call
        call?.divert(destination)
    }

    /**
     * The call is published on callSubject before any check, so dialogIdentifier waiters get it
     * even when it has already ended. Returns false only for an ENDED call, and in that case
     * terminateOnSet is not consulted.
     */
    override fun setCall(call: Call): Boolean {
        this.call = call
        val id = callParams.uuid
        callSubject.onNext(call)

        if (logger.level <= LogLevel.Info) {
            logger.write(LogLevel.Info, TAG, "setCall: id=${id}")
        }

        // Replaces the engine call's listener, so from here on its events reach this container
        // with the current uuid.
        call.selfListener = CallListener(this, call, id)

        if (call.state == CallState.ENDED) {
            /* The disconnection happened in the meantime. */
            if(logger.level <= LogLevel.Warning) {
                logger.write(LogLevel.Warning, TAG, "The call ended prematurely")
            }
            return false
        }

        // Because call is now set, this DROPPED disconnect takes setDisconnected's last branch,
        // which disconnects the connection and drops the engine call.
        if(terminateOnSet) {
            /* The call was to be dropped. It wasn't done at the time due to null call reference. */
            setDisconnected(DisconnectReason.DROPPED)
        }
        return true
    }

    /**
     * A pickup call with no engine call is terminated on TERMINATE and has its pickup cancelled on
     * any other cause. Any other call with no engine call is terminated and marked for setCall,
     * and a call that is attached has its connection disconnected and is dropped unless it has
     * ended.
     */
    override fun setDisconnected(cause: DisconnectReason) {
        val pd = isPickupCall
        val id = callParams.uuid
        val defaultCode = 6
        if (this.logger.level <= LogLevel.Info) {
            this.logger.write(
                LogLevel.Info, TAG,
                "setDisconnected, isPickup=$pd, pendingPickup=$pickupPending, cause=$cause, id=$id"
            )
        }
        if (pd && call == null) {
            pickupPending = false
            when (cause) {
                DisconnectReason.TERMINATE -> {
                    if (logger.level <= LogLevel.Info) {
                        logger.write(LogLevel.Info, TAG, "setDisconnected - push call is terminated")
                    }
                    this.terminate(defaultCode)
                }
                else -> {
                    val ph = pickupHandler
                    if (ph != null) {
                        // Without a handler, a non-TERMINATE cause changes nothing but the cleared
                        // pickupPending flag.
                        ph.cancelPickup(BranchingLambda(this, 9, cause))
                    }
                }
            }
        } else if (call == null) {
            this.terminateOnSet = true
            if (this.logger.level <= LogLevel.Info) {
                this.logger.write(LogLevel.Info, TAG, "setDisconnected - terminate container with no call")
            }
            this.terminate(defaultCode)
        } else {
            // The code passed to the connection is 2 for DROPPED and 6 for every other cause.
            val hold_code = if (cause == DisconnectReason.DROPPED) {
                2
            } else {
                defaultCode
            }
            tcConnection.disconnect(hold_code)
            // The connection has already been disconnected at this point; only the drop is skipped
            // for an ended call.
            if (call!!.isEnded) {
                if (this.logger.level <= LogLevel.Info) {
                    this.logger.write(LogLevel.Info, TAG, "the SIP call has already ended")
                }
            } else {
                // only the third cause rejects as a busy device
                val method = when (cause.ordinal) {
                    0, 1 -> ICall.RejectMethod.BUSY_EXTENSION
                    2 -> ICall.RejectMethod.BUSY_DEVICE
                    3 -> ICall.RejectMethod.BUSY_EXTENSION
                    else -> throw NoWhenBranchMatchedException()
                }

                val res = call!!.drop(method)
                if (this.logger.level <= LogLevel.Info) {
                    this.logger.write(
                        LogLevel.Info,
                        TAG,
                        "setDisconnected, cause=${cause}, method=${method}, res=${res}"
                    )
                }
            }
        }
    }

    /**
     * The listener is told before stateSubject emits DISCONNECTED; the engine call itself is not
     * dropped here.
     */
    override fun terminate(code: Int) {
        tcConnection.disconnect(code)
        this.callListener.onCallStateChange(this.callParams.uuid, CallState2.DISCONNECTED)
        stateSubject.onNext(CallState2.DISCONNECTED)
        pickupHandler?.stopTimer()
    }

    override fun onVideoStateChanged(callInfo: CallInfo) {
        // A new VideoState is built from six fields of callInfo on every change, so no earlier
        // value carries over.
        val videoState = VideoState(
            callInfo.videoInWidth,
            callInfo.videoInHeight,
            callInfo.videoOutWidth,
            callInfo.videoOutHeight,
            callInfo.videoInStarted,
            callInfo.videoOutStarted
        )
        if(logger.level <= LogLevel.Info) {
            logger.write(LogLevel.Info, TAG, "videoStateChanged ${videoState}")
        }
        videoStateSubject.onNext(videoState)
    }


    /** The call's data, under the name the call storage reads it by. */
    val callData: CallData get() = callParams

    /** Ends the call for [cause] (setDisconnected under the name the call tasks use). */
    fun disconnect(cause: DisconnectReason) = setDisconnected(cause)
}
