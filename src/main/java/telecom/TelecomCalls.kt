/*
 * Hands calls to Android Telecom under a given phone account: addNewIncomingCall for incoming
 * calls and placeCall for outgoing ones. Each method builds a Bundle with the sip: URI from
 * CallUriGenerator and the caller name and call id under TcService keys, then logs it at Debug
 * level. It then calls Telecom, and does nothing if the TelecomManager service is missing. The two
 * permission checks answer true when there is no TelecomManager.
 */
package telecom

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.core.content.ContextCompat
import app.call.CallData
import com.telvafen.syronor.Logger
import app.desktop.LogLevel

class TelecomCalls(
    context: Context,
    private val callUriGenerator: CallUriGenerator,
    private val log: Logger,
) {
    companion object {
        @JvmField
        val logTag = "Acme.TelecomApi"
    }

    private val telecomManager = ContextCompat.getSystemService(context, TelecomManager::class.java)

    fun addIncomingCall(data: CallData, accountHandle: PhoneAccountHandle) {
        // The URI is stored twice, under Telecom's incoming-call address key and under the
        // TcService address key. The name and call id sit beside it at the top level of the same
        // Bundle.
        val extras = Bundle()
        val uri: Uri = callUriGenerator.toCallUri(data.number)
        extras.putParcelable(TelecomManager.EXTRA_INCOMING_CALL_ADDRESS, uri)
        extras.putParcelable("com.telvafen.core.tcom.TcService.ADDRESS", uri)
        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accountHandle)
        val name = data.name
        extras.putString("com.telvafen.core.tcom.TcService.NAME", name)
        val uuid = data.uuid
        extras.putString("com.telvafen.core.tcom.TcService.CALL_ID", uuid)

        if (log.minLevel <= LogLevel.Debug) log.sink.write(
            LogLevel.Debug, logTag,
            "addNewIncomingCall - uri=$uri, name=$name, uuid=$uuid, accountHandle=$accountHandle"
        )

        // With a null TelecomManager this is a silent no-op, and the caller is not told the call
        // was not added.
        telecomManager?.addNewIncomingCall(accountHandle, extras)
    }

    /**
     * Unlike the incoming path, this puts the call id and name in a nested Bundle sent as
     * EXTRA_OUTGOING_CALL_EXTRAS. The address and account stay at the top level.
     */
    fun placeCall(data: CallData, accountHandle: PhoneAccountHandle) {
        val extras = Bundle()
        val uri: Uri = callUriGenerator.toCallUri(data.number)
        extras.putParcelable("com.telvafen.core.tcom.TcService.ADDRESS", uri)
        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accountHandle)
        val callExtras = Bundle()
        val uuid = data.uuid
        callExtras.putString("com.telvafen.core.tcom.TcService.CALL_ID", uuid)
        callExtras.putString("com.telvafen.core.tcom.TcService.NAME", data.name)
        extras.putParcelable(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS, callExtras)

        if (log.minLevel <= LogLevel.Debug) log.sink.write(
            LogLevel.Debug, logTag,
            "placeCall - uri=$uri, uuid=$uuid, accountHandle=$accountHandle"
        )

        // Telecom takes the URI both as the argument and inside extras; a missing TelecomManager
        // again means nothing happens.
        telecomManager?.placeCall(uri, extras)
    }

    /** Whether Telecom lets a new outgoing call go through this account now; true without Telecom. */
    fun isOutgoingCallPermitted(accountHandle: PhoneAccountHandle): Boolean =
        telecomManager?.isOutgoingCallPermitted(accountHandle) ?: true

    /** Whether Telecom lets a new incoming call come in on this account now; true without Telecom. */
    fun isIncomingCallPermitted(accountHandle: PhoneAccountHandle): Boolean =
        telecomManager?.isIncomingCallPermitted(accountHandle) ?: true
}
