package discovery

import app.desktop.AppLog
import okhttp3.OkHttpClient

/**
 * Picks the server address of a profile: each candidate root is probed over [client] and the first
 * that answers wins (ActionSupplier kind 19).
 */
class AddressResolver(@JvmField val client: ProbeClient) {

    /** The HTTP client the probes go out on; [onProbeFailed] logs a candidate that did not answer. */
    class ProbeClient(@JvmField val httpClient: OkHttpClient) {
        fun onProbeFailed(error: Throwable) {
            AppLog.w(TAG, "address probe failed - $error")
        }
    }

    companion object {
        const val TAG = "Softdial.AddressResolver"
    }
}
