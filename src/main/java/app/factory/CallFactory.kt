package app.factory

import app.call.CallData
import app.call.CallDirection
import app.call2.CallConnection
import app.call2.CallManager
import app.call2.MaxRingingBehavior
import app.desktop.Profile
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * CallManager.makeCall's step once the active profile is known (kind 10): builds the call's data
 * under that profile, makes the call connection in the manager's storage and adds it to the
 * published call lists, then gives the connection. With no active profile the call fails.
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
        val callData = CallData(profile.key, direction, number, name, imageData, replaces, localConnectionId)
        manager.logger.v(CallManager.LOG_TAG) { "makeCallRx - create call connection, id=${callData.uuid}, direction=$direction" }
        val storage = manager.storage
        val connection = storage.makeCall(callData, MaxRingingBehavior.None, false)
        storage.register(connection)
        return Single.just(connection)
    }
}
