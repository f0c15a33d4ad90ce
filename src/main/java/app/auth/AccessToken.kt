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
    }
}
