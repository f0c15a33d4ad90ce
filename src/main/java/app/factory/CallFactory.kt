package app.factory

import app.call.CallData
import app.call.CallDirection
import app.call.SipCallManager
import app.call2.CallConnection
import app.call2.CallManager
import app.call2.MaxRingingBehavior
import app.callflow.DialerActionConsumer
import app.desktop.Profile
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import telecom.TelecomType

/**
 * CallManager.makeCall's step once the active profile is known (kind 10): builds the call's data
 * under that profile, makes the call connection in the manager's storage and adds it to the
 * published call lists, has the SIP core place the call and attaches the core call to the
 * connection, then gives the connection. With no active profile the call fails; when the core
 * cannot place it, the connection is taken out of storage again.
 */
class CallFactory(
    val manager: CallManager,
    val direction: CallDirection,
    val number: String,
    val name: String,
    val imageData: UserImageData,
    val replaces: String?,
    val localConnectionId: Int?,
    val kind: Int
) : Function<Any, SingleSource<CallConnection>> {

    override fun apply(value: Any): SingleSource<CallConnection> {
        val profile = (if (value is Optional<*>) value.orElse(null) else value) as Profile?
            ?: return Single.error(IllegalStateException("makeCall - no active profile"))
        val callData = CallData(profile.guid, direction, number, name, imageData, replaces, localConnectionId)
        manager.logger.v(CallManager.LOG_TAG) { "makeCallRx - create call connection, id=${callData.uuid}, direction=$direction" }
        val storage = manager.storage
        val connection = storage.makeCall(callData, MaxRingingBehavior.None, false)
        storage.register(connection)
        val core = manager.core as SipCallManager
        val telecomType = core.sink?.type ?: TelecomType.Disabled
        return core.makeCall(callData)
            .doOnSuccess(DialerActionConsumer(manager, telecomType, connection, callData, 2))
            .doOnError { error ->
                manager.logger.e(CallManager.LOG_TAG) { "makeCallRx - something went wrong, remove call connection, id=${callData.uuid}: $error" }
                if (!storage.remove(callData.uuid)) {
                    connection.dispose()
                }
            }
            .map { connection }
    }
}
