/*
 * Holds an open session's addresses, id and pass, read timeout, server version and features, with
 * a string form that hides the id and pass.
 */
package app.session

import app.callflow.ForwardState
import app.http.UrlSet
import app.dialog.PrivateString
import kotlin.time.Duration

data class ConnectionData(
        val activeUrls: UrlSet,
        val sessionId: String,
        val pass: String,
        val timeout: Duration,
        val version: PbxVersion,
        val features: ForwardState
) {

    /** The server's features under the name the caller-ID and contact-lookup requests read. */
    fun capabilities(): ForwardState = features

    /**
     * The id and pass are printed through PrivateString's string form, not raw; the timeout uses
     * Duration's form, such as 30s.
     */
    override fun toString(): String {
        val maskedSessionId = PrivateString(sessionId).toString()
        val maskedPass = PrivateString(pass).toString()
        val readableTimeout = timeout.toString()
        return "ConnectionData(activeUrls=$activeUrls, sessionId=$maskedSessionId, pass=$maskedPass, timeout=$readableTimeout, version=$version, features=$features)"
    }
}
