package app.auth

/**
 * The type label is kept as given; EMPTY pairs an empty token with an empty type.
 */
data class AccessToken(
    val value: JwtToken,
    val type: String,
) {
    companion object {
        val EMPTY = AccessToken(JwtToken.EMPTY, "")

        /** The access token is kept in the profile under this key (its type and expiry beside it). */
        val DESCRIPTOR = TokenStorage.Descriptor(TokenStorage("profile.access_token"))
    }
}
