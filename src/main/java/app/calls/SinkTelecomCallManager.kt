package app.calls

import android.net.Uri
import app.call.CallData
import app.call.CallDirection
import app.call.SipCallManager
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Telecom's side of placing a call, done by the telecom sink the SIP [core] has chosen
 * (TcNativeManager over the system TelecomManager, TcLibManager, or FakeCallManager when telecom
 * is off). [prepare] has the sink ready itself for an outgoing call (permissions, the phone
 * account, the native call log); the starts have it create the call's connection under the
 * call's id (placeCall through TelecomManager; TcService hands the connection back).
 */
class SinkTelecomCallManager(private val core: SipCallManager) : TelecomCallManager {

    override fun prepare(handle: Uri): Completable =
        Completable.defer { core.tcManager.prepareCall(CallDirection.Outgoing) }

    override fun startCall(call: PhoneCall): Single<Any> =
        Single.defer { core.tcManager.createOutgoingConnection(callData(call)).map { it as Any } }

    /** The held call stays as it is; the new call gets its own telecom connection beside it. */
    override fun startLinkedCall(call: PhoneCall): Single<Any> =
        Single.defer {
            core.logger.d(TAG, "startLinkedCall id=${call.id}, linked=${call.linkedCall?.id}")
            core.tcManager.createOutgoingConnection(callData(call)).map { it as Any }
        }

    /** The call as the sink reads it: the number from the handle, the call's id as its uuid. */
    private fun callData(call: PhoneCall): CallData = CallData(
        "", CallDirection.Outgoing, call.handle.schemeSpecificPart ?: "", "",
        UserImageData(DrawableEntity.Empty, ""), uuid = call.id
    )

    companion object {
        const val TAG: String = "Dialer.SinkTelecomCallManager"
    }
}
