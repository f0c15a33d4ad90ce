package calls

import android.content.Context
import app.call.CallData
import app.notifications.ActionSupplier
import app.permission.PermissionRegistry
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.core.Single

/**
 * Places outgoing SIP calls: [makeCall] checks that every required permission is granted, waits
 * for the SIP engine of [calls] (a SipCallManager) to be ready and makes the call there
 * (ActionSupplier kind 24, then CallFunctions kind 26).
 */
class CallMaker(
    @JvmField val context: Context,
    @JvmField val calls: Any,
    @JvmField val permissions: PermissionRegistry,
    @JvmField val log: Logger
) {
    fun makeCall(data: CallData): Single<*> = Single.defer { ActionSupplier(this, 24, data).get() as Single<*> }

    companion object {
        @JvmField
        val TAG: String = "Softdial." + "CallMaker"
    }
}
