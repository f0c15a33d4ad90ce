/*
 * A consumer whose kind picks its body: only kind 2 is handled, and any other kind throws
 * IllegalArgumentException on the first value received.
 */
package app.callflow

import app.call2.CallManager
import app.call2.PhoneCallConnection
import app.calls.PhoneCall
import io.reactivex.rxjava3.functions.Consumer
import telecom.TelecomType

/** Kind 2: telecom has placed [call]; its connection is attached to the call's [connection]. */
class CallStepConsumer(
    @JvmField val manager: CallManager,
    @JvmField val telecomType: TelecomType,
    @JvmField val connection: PhoneCallConnection,
    @JvmField val call: PhoneCall,
    @JvmField val kind: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            2 -> {
                // Attaching comes before logging, so if attach throws, accept fails and the
                // placement is never logged.
                connection.attach(value)
                manager.logger.v(CallManager.LOG_TAG, "makeCallRx - call ${call.id} placed, telecom=$telecomType")
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
