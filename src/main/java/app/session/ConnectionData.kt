package app.session

import W5.ForwardState
import app.http.UrlSet
import app.dialog.PrivateString
import kotlin.time.Duration

data class ConnectionData(
        val activeUrls: UrlSet,
        val sessionId: String,
        val pass: String,
        val timeout: Duration,
        val version: CallTransferController,
        val features: ForwardState
) {

    override fun toString(): String {
        val maskedSessionId = PrivateString.mask(sessionId)
        val maskedPass = PrivateString.mask(pass)
        val readableTimeout = timeout.toString()
        return "ConnectionData(activeUrls=$activeUrls, sessionId=$maskedSessionId, pass=$maskedPass, timeout=$readableTimeout, version=$version, features=$features)"
    }
}
