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
    }
}
