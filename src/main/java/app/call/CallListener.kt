/*
 * Receives engine callbacks for one attached Call and turns them into the container's state: each
 * state callback pushes a CallState2 to the container's stateSubject and reports it to the
 * CallStateListener. The established and hold callbacks also bring the telecom connection in line,
 * subscribing to its states or its hold request and adding those subscriptions to the container's
 * disposables, which release clears. Failures are published on failureSubject and, depending on
 * the request type, disconnect the connection or fail the pending transfer, while the video
 * callbacks rebuild the video state from the call's current info.
 */
package app.call

import app.desktop.LogLevel
import app.shared.plusAssign
import app.shared.subscribeSafely
import app.tuple.Ignore
import com.telvafen.vce.Call
import com.telvafen.vce.CallInfo
import com.telvafen.vce.CallSelfListener
import com.telvafen.vce.CallState
import com.telvafen.vce.ICall
import telecom.CallState2 as TcConnectionState
import viewmodel.TransferOperation

/**
 * Installed by CallContainer.setCall as the call's selfListener; call and callId are fixed then,
 * so callbacks keep using this Call even if the container is given another.
 */
internal class CallListener(
    private val container: CallContainer,
    private val call: Call,
    private val callId: String
) : CallSelfListener {
    val TAG = CallContainer.TAG + ".VceCallListener"

    override fun ended() {
        if (container.logger.level <= LogLevel.Info) {
            container.logger.write(LogLevel.Info, TAG, "ended, id=$callId")
        }

        // Runs first, so the container is already DISCONNECTED before a pending transfer is
        // executed.
        container.terminate(2)

        val transfer = container.transferOperation
        if (transfer != null) {
            // A transfer already COMPLETED with no target fails an assertion and is not executed
            // again; any other pending transfer, including a completed one with a target, is
            // executed.
            if (transfer.state.get() == TransferOperation.COMPLETED) {
                if (transfer.target == null) {
                    container.asserts.assertFail(TAG, "transfer has completed already")
                    return
                }
            }
            container.transferOperation!!.execute()
        }
    }

    override fun established() {
        if (container.logger.level <= LogLevel.Info) {
            container.logger.write(LogLevel.Info, TAG, "established, id=${callId}")
        }

        // Mute state is read from the container's attached call when there is one, otherwise from
        // the flag kept while no call was attached, and written back to the same place.
        val isMuted = container.call?.isMicrophoneMuted ?: container.microphoneMuted
        if (container.call != null) {
            container.call!!.muteMicrophone(isMuted)
        } else {
            container.microphoneMuted = isMuted
        }

        // Republishes the call on callSubject, so subscribers see its data once it is established.
        RemoteAttachedDataChanged()

        container.stateSubject.onNext(CallState2.ACTIVE)
        // The listener hears of it once the call's state is ACTIVE, so the calls state it works out
        // (ringing, audio focus) counts the call as active.
        container.callListener.onCallStateChange(callId, CallState2.ACTIVE)

        val connection = container.tcConnection
        // Only a connection that is not yet ACTIVE is watched; each of its states goes through
        // handleTelecomCallStateChanged with ACTIVE expected.
        if (connection.connectionState != TcConnectionState.ACTIVE) {
            container.disposables += connection.connectionStates().subscribeSafely(
                { state -> handleTelecomCallStateChanged(state, CallState2.ACTIVE) },
                Ignore
            )
        }
    }

    override fun ringing() {
        if (container.logger.level <= LogLevel.Info) {
            container.logger.write(LogLevel.Info, TAG, "ringing, id=${callId}")
        }
        container.callListener.onCallStateChange(callId, CallState2.RINGING)
        container.stateSubject.onNext(CallState2.RINGING)
    }

    override fun dialing() {
        if (container.logger.level <= LogLevel.Info) {
            container.logger.write(LogLevel.Info, TAG, "dialing, id=${callId}")
        }
        container.callListener.onCallStateChange(callId, CallState2.DIALING)
        container.stateSubject.onNext(CallState2.DIALING)
    }

    override fun hold() {
        if (container.logger.level <= LogLevel.Info) {
            container.logger.write(
                LogLevel.Info,
                TAG,
                "hold, id=$callId, callState=${call.state}"
            )
        }

        // Telecom is asked to hold only when its connection is ACTIVE; the states that follow are
        // passed with HOLDING expected, which handleTelecomCallStateChanged only logs.
        if (container.tcConnection.connectionState == TcConnectionState.ACTIVE) {
            container.disposables += container.tcConnection.holdWithState().subscribeSafely(
                { state -> handleTelecomCallStateChanged(state, CallState2.HOLDING) },
                Ignore
            )
        }

        container.stateSubject.onNext(CallState2.HOLDING)
        container.callListener.onCallStateChange(callId, CallState2.HOLDING)
    }

    /**
     * Telecom's state of the connection after a change, beside the state the engine reports for
     * the call ([expected]). A connection not yet active (or still on hold) while the engine's call
     * is established is made active; a hold the user asked for meanwhile (the engine's call no
     * longer established) is not undone. Other pairs are only logged.
     */
    private fun handleTelecomCallStateChanged(state: TcConnectionState, expected: CallState2) {
        if (container.logger.level <= LogLevel.Info) {
            container.logger.write(LogLevel.Info, TAG, "telecom state=$state, expected=$expected, id=$callId")
        }
        // Example: expected ACTIVE, engine call ESTABLISHED and telecom in any state but ACTIVE or
        // DISCONNECTED leads to activate(). If the engine call is already held, only the log is
        // written, and activation errors are only logged.
        if (expected == CallState2.ACTIVE && call.state == CallState.ESTABLISHED &&
            state != TcConnectionState.ACTIVE && state != TcConnectionState.DISCONNECTED
        ) {
            container.disposables += container.tcConnection.activate().subscribe({}, { error ->
                if (container.logger.level <= LogLevel.Error) {
                    container.logger.write(LogLevel.Error, TAG, "telecom activate failed, id=$callId: $error")
                }
            })
        }
    }

    override fun held() {
        container.stateSubject.onNext(CallState2.HELD)
        // The listener hears of it once the call's state is HELD (as established() does).
        container.callListener.onCallStateChange(callId, CallState2.HELD)

        if (container.logger.level <= LogLevel.Info) {
            container.logger.write(LogLevel.Info, TAG, "held, id=${callId}")
        }
    }

    override fun RequestFailed(requestType: Int, code: Int, text: String?) {
        // A type that fromInt maps to null is handled like MAKE_CALL and DIVERT.
        val vceRequestType = ICall.RequestType.fromInt(requestType)

        if (container.logger.level <= LogLevel.Error) {
            container.logger.write(
                LogLevel.Error,
                TAG,
                "RequestFailed type=${vceRequestType}, code=${code}, text=${text}, id=${callId}"
            )
        }

        // Every failure is published first, whatever its type.
        container.failureSubject.onNext(RequestFailedEvent(requestType, code, text))

        when (vceRequestType) {
            ICall.RequestType.MAKE_CALL, ICall.RequestType.DIVERT, null -> {
                // A failed call setup or divert disconnects the connection and reports
                // DISCONNECTED to the listener; stateSubject is not updated here.
                container.tcConnection.disconnect(2)
                container.callListener.onCallStateChange(callId, CallState2.DISCONNECTED)
            }
            ICall.RequestType.TRANSFER -> {
                // Clearing the operation makes the container's transfer getter read null
                // afterwards; request types not listed need no handling.
                container.transferOperation?.onError(RuntimeException("request failed: $text"))
                container.transferOperation = null
            }
            else -> {
            }
        }
    }

    override fun RemoteAttachedDataChanged() {
        if (container.logger.level <= LogLevel.Info) {
            container.logger.write(LogLevel.Info, TAG, "RemoteAttachedDataChanged, id=$callId")
        }
        // Publishes this listener's call, not the container's current one.
        container.callSubject.onNext(call)
    }

    override fun recovering(active: Boolean) {
        if(container.logger.level <= LogLevel.Info) {
            container.logger.write(
                LogLevel.Info,
                TAG,
                "recovering, id=${callId}, active=${active}"
            )
        }
        // The flag is passed on as it is; recoveringSubject starts at false.
        container.recoveringSubject.onNext(active)
    }

    override fun videoInStarted() {
        // All five video callbacks read the call's current info and rebuild the whole VideoState,
        // so no state specific to one event is kept.
        val info = call.callInfo
        container.onVideoStateChanged(info)
    }

    override fun videoInStopped() {
        val info = call.callInfo
        container.onVideoStateChanged(info)
    }

    override fun videoOutStarted() {
        val info = call.callInfo
        container.onVideoStateChanged(info)
    }

    override fun videoOutStopped() {
        val info = call.callInfo
        container.onVideoStateChanged(info)
    }

    override fun videoInWndSizeChanged() {
        val info = call.callInfo
        container.onVideoStateChanged(info)
    }
}
