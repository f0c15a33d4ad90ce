package app.call

import com.telvafen.vce.Call
import com.telvafen.vce.CallInfo
import com.telvafen.vce.SipDialogIdentifier
import io.reactivex.rxjava3.core.Observable

/**
 * One call as the call manager drives it: the SIP call attached once it exists, pickup of a
 * pushed call, divert, and the ways it ends. CallContainer is the implementation. It is a call
 * handle: the attended transfer (ActionSupplier kind 7) takes its target call as one.
 */
interface CallController : app.call2.CallHandle {
    /** The call's state: the engine's state mapped onto the app's by position. */
    val callState: Observable<app.call2.CallState2>

    /** Whether the call is in conversation (ACTIVE). */
    val isActive: Observable<Boolean>
        get() = callState.map { it == app.call2.CallState2.ACTIVE }.distinctUntilChanged()

    /** The SIP dialog of the attached call, once there is one. */
    val dialogIdentifier: Observable<SipDialogIdentifier>

    /** What befalls the call besides its state, such as failed requests (RequestFailedEvent). */
    val events: Observable<Any>

    /** Starts the pickup of a pushed call whose SIP call is not here yet. */
    fun performPickup()

    /** Lets go of the SIP call and of every subscription. */
    fun release()

    /** Sends the (ringing) call on to another number. */
    fun divert(destination: String)

    /** Attaches the SIP call; false when one is already attached. */
    fun setCall(call: Call): Boolean

    /** Ends the call for the given reason (see DisconnectReason). */
    fun setDisconnected(cause: DisconnectReason)

    /** Ends the call at once with a telecom disconnect code. */
    fun terminate(code: Int)

    fun onVideoStateChanged(callInfo: CallInfo)
}
