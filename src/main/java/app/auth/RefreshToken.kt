package app.auth

@JvmInline
value class RefreshToken(
    val value: JwtToken,
) {
    /**
     * Delegates to JwtToken's masked toString, so the raw token never appears in logs.
     */
    override fun toString(): String {
        return "RefreshToken(value=$value)"
    }

    companion object {
        val EMPTY = RefreshToken(JwtToken.EMPTY)

        /** The refresh token is kept in the profile under this key. */
        val STORAGE = TokenStorage("profile.refresh_token")

        /** The token as logs may show it (masked, see JwtToken.toString). */
        @JvmStatic
        fun describe(token: JwtToken): String = RefreshToken(token).toString()
    }
}
