package app.telephony

import com.telvafen.vce.Call

/**
 * A registered SIP line as the call code sees it: it places calls and cancels pickups of calls
 * ringing elsewhere.
 */
interface CallLine {
    /**
     * Drops the foreign call named by [replaces]; [callback] gets true once the drop is confirmed,
     * false when it is refused or the line goes away.
     */
    fun cancelPickupCall(replaces: String, callback: (Boolean) -> Unit)

    /** [cancelPickupCall] for callers that take the answer as a plain value. */
    fun resolve(replaces: String, callback: (Any?) -> Any?) = cancelPickupCall(replaces) { callback(it) }

    /** The engine's call, or null when the line cannot place it. */
    fun makeCall(destination: String): Call?
}
