package app.common

import app.call2.CallManager
import app.calls.PhoneCall
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** Kind 24: a call that could not be placed is logged by the manager, and the error goes on. */
class CallManagerStep(@JvmField val manager: CallManager, @JvmField val kind: Int, @JvmField val call: PhoneCall) : Function<Throwable, SingleSource<Any>> {
    override fun apply(error: Throwable): SingleSource<Any> = when (kind) {
        24 -> {
            manager.logger.e(CallManager.LOG_TAG, "makeCallRx - call ${call.id} not placed: ${error.message}")
            Single.error(error)
        }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
