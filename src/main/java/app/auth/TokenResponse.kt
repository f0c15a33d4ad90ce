/*
 * The decoded token-endpoint JSON. expiresIn counts seconds, refreshToken may be null, and
 * pbxVersion may be left out of the input.
 */
package app.auth

import app.dialog.PrivateString
import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse(
    val tokenType: String,
    val expiresIn: Int,
    val accessToken: PrivateString,
    val refreshToken: PrivateString?,
    val pbxVersion: String = "",
) {
    override fun toString(): String {
        // Prints every field in declaration order, tokens included.
        return "TokenResponse(" +
                "tokenType=$tokenType, " +
                "expiresIn=$expiresIn, " +
                "accessToken=$accessToken, " +
                "refreshToken=$refreshToken, " +
                "pbxVersion=$pbxVersion" +
                ")"
    }
}
