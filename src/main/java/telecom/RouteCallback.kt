/*
 * Receives the outcome of switching the call's endpoint to the given AudioRoute and reports it
 * through the ConnectionHandle held by the CallEndpointSwitch: a failure is logged at error level
 * with the call id, and a success posts a finished-switching message.
 */
package telecom

import android.os.OutcomeReceiver
import android.telecom.CallEndpointException
import app.desktop.LogLevel
import messages.RouteErrorMessage
import app.common.CallEndpointSwitch

class RouteCallback : OutcomeReceiver<Void?, CallEndpointException> {

    internal val holder: CallEndpointSwitch
    internal val endpoint: AudioRoute

    internal constructor(holder: CallEndpointSwitch, endpoint: AudioRoute) {
        this.holder = holder
        this.endpoint = endpoint
    }

    override fun onError(e: CallEndpointException) {
        val e1 = e
        val d = holder.target as ConnectionHandle
        val b = RouteErrorMessage(endpoint, 13, e1)
        val logLevelError = LogLevel.Error
        val logger = d.log
        if (logger.level.compareTo(logLevelError) <= 0) {
            // The message is built only when error logging is on.
            val error = b.invoke()
            val f9Ed = "$error (call id = \"${d.callId}\")"
            logger.sink.write(logLevelError, ConnectionHandle.TAG, f9Ed)
        }
    }

    override fun onResult(result: Void?) {
        (holder.target as ConnectionHandle).post(RouteLogMessage(endpoint, 1))
    }
}
