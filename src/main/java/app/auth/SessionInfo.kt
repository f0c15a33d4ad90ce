package app.auth

import app.dialog.PrivateString
import app.session.PbxVersion
import kotlin.time.Duration

data class SessionInfo(
    val sessionId: PrivateString,
    val pass: PrivateString,
    val version: PbxVersion,
    val pingInterval: Duration,
) {
    /**
     * Session id and pass appear through PrivateString's toString rather than as raw strings.
     */
    override fun toString(): String =
        "SessionInfo(sessionId=$sessionId, pass=$pass, version=$version, pingInterval=$pingInterval)"

    /** The server's version as text (major.minor.update.build), as the profile stores it. */
    fun serverVersion(): String = version.toString()
}
