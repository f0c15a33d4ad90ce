package app.callstatus

import com.telvafen.syronor.R
import com.telvafen.vce.CallState

/** The text a call header shows for a call's state. */
object CallStatusTexts {

    /** No request has failed on the call. */
    const val NO_FAILED_REQUEST = -1

    /**
     * The string for [status]: a request that failed on the call ([failedRequest] 0 call, 1 hold,
     * 2 resume, 3 transfer, any other type a general failure) wins; an established call with poor
     * quality shows the call quality warning; else the state's own text.
     */
    @JvmStatic
    fun textRes(status: CallState, failedRequest: Int, isPoor: Boolean): Int {
        if (failedRequest != NO_FAILED_REQUEST) {
            return when (failedRequest) {
                0 -> R.string.status_call_failed
                1 -> R.string.status_hold_failed
                2 -> R.string.status_resume_failed
                3 -> R.string.status_transfer_failed
                else -> R.string.status_request_failed
            }
        }
        return when (status) {
            CallState.NO_CALL, CallState.UNKNOWN -> R.string.status_initializing
            CallState.DIALING -> R.string.status_dialing
            CallState.RINGING -> R.string.status_ringing
            CallState.ESTABLISHED, CallState.RETRIEVEREQUESTED, CallState.HOLDREQUESTED ->
                if (isPoor) R.string.call_quality else R.string.status_established
            CallState.HOLD -> R.string.status_hold
            CallState.HELD -> R.string.status_held
            CallState.PEERENDED, CallState.ENDED, CallState.TRANSFER_SUCCEED -> R.string.status_call_ended
            else -> R.string.status_call_failed
        }
    }
}
