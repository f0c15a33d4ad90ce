/*
 * Bundles call data, optional conference info and own extension number.
 */
package app.call2

import app.call.CallData
import app.callflow.ConferenceInfo

data class ServerInfo(val callData: CallData, val confData: ConferenceInfo?, val myExtNumber: String)
