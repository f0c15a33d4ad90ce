/*
 * Holds a session key and pass as PrivateString values, next to an integer timeout and a version
 * string.
 */
package app.auth

import app.dialog.PrivateString
import kotlinx.serialization.Serializable

@Serializable(with = SessionResponseSerializer::class)
data class SessionResponse(
    val sessionKey: PrivateString,
    val pass: PrivateString,
    val addpTimeout: Int,
    val version: String,
) {
    /**
     * Each field is rendered by its own toString.
     */
    override fun toString(): String {
        return "SessionResponse(sessionKey=$sessionKey, pass=$pass, addpTimeout=$addpTimeout, version=$version)"
    }
}
