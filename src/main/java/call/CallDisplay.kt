package call

import app.call.CallData
import app.callflow.ConferenceInfo

/**
 * What the in-call screen shows for one call: the caller as last updated from the server, the
 * conference the call is in (null when none) and the number of the extension that owns the call.
 */
data class CallDisplay(val caller: CallData, val conference: ConferenceInfo?, val ownerNumber: String)
