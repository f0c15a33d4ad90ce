package callhandlers

import app.call.CallData
import app.call.CallDirection
import app.call.SipCallManager
import app.dispatch3.DispatchHolder
import com.telvafen.vce.Call
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.functions.Supplier

/**
 * Incoming call steps of the SIP core (CallPipelineMapper kind 2), by kind. Kind 10 turns the
 * engine's new incoming [call] into the call's data (number, caller name, dialog, the active
 * profile) and asks telecom for it (DispatchHolder kind 27): the call, once telecom permits it.
 */
class IncomingCallHandler(
    private val engine: SipCallManager,
    private val kind: Int,
    private val call: Call,
) : Supplier<Any> {
    override fun get(): Any {
        val info = call.callInfo
        val name = call.callerName?.takeIf { it.isNotEmpty() } ?: info.otherSIPIDDisplayName
        val data = CallData(
            engine.activeProfileGuid,
            CallDirection.Incoming,
            info.otherSIPIDNumber,
            name,
            UserImageData.EmptyCircle,
            sipDialogIdentifier = call.sipDialogIdentifier,
        )
        return DispatchHolder(engine, 27, call).apply(data)!!
    }
}
