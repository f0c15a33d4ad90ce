package app.tasks

import app.calls.PhoneCall
import app.calls.TelecomCallService
import io.reactivex.rxjava3.functions.Function

/**
 * Steps of placing a call, by [kind]. 28: telecom has placed [call]; its connection is logged and
 * passed on.
 */
class CallTask(@JvmField val service: TelecomCallService, @JvmField val kind: Int, @JvmField val call: PhoneCall) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        28 -> {
            service.log.i(TelecomCallService.TAG, "telecom placed call ${call.id}")
            value
        }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
