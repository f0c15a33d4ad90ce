package callflow

import app.call.CallData
import app.call.SipCallManager
import app.desktop.AppLog
import calls.CallMaker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Call steps picked by [kind] on [target] with [extra]: 26 makes the call of [extra] (its CallData)
 * once the SIP engine of the CallMaker [target] reports whether it is ready (the value), failing
 * when it is not; 27 passes an emergency check's answer (the value) through after logging it
 * with the number ([target]) and the country code ([extra]).
 */
class CallFunctions(@JvmField val target: Any, @JvmField val kind: Int, @JvmField val extra: Any) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        26 -> {
            val maker = target as CallMaker
            if (value == true) {
                (maker.calls as SipCallManager).makeCall(extra as CallData)
            } else {
                Single.error<Any>(IllegalStateException("SIP engine is not ready"))
            }
        }
        27 -> {
            AppLog.d(TAG, "isEmergencyNumber - number=$target, country=$extra, emergency=$value")
            value
        }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }

    companion object {
        const val TAG = "Softdial.CallFunctions"
    }
}
