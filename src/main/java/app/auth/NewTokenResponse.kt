/*
 * The outcome of a token grant: access token, optional refresh token, and the absolute instant the
 * access token expires.
 */
package app.auth

data class NewTokenResponse(
        val accessToken: AccessToken,
        val refreshToken: RefreshToken?,
        val expiresIn: kotlinx.datetime.Instant,
) {
    override fun toString(): String =
            "NewTokenResponse(" +
                    "accessToken=$accessToken, " +
                    "refreshToken=$refreshToken, " +
                    "expiresIn=$expiresIn" +
                    ")"
}
