/*
 * Gives a log line for a call endpoint: mode 0 for a change of the current endpoint, any other
 * mode for a new route.
 */
package telecom

import android.telecom.CallEndpoint

internal class EndpointMessage constructor(
    private val endpoint: CallEndpoint,
    private val mode: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                return "current endpoint changed $endpoint"
            }

            else -> {
                return "setting new audio route $endpoint"
            }
        }
    }
}
