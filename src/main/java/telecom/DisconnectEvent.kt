/*
 * Lazy log text for disconnects, where mode 0 prints the whole cause and any other mode only its
 * code.
 */
package telecom

import android.telecom.DisconnectCause

class DisconnectEvent(private val cause: DisconnectCause, private val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> return "doDisconnect callback, ${cause}"
            else -> return "processDisconnect - disconnecting with the cause ${cause.code}"
        }
    }
}
