package app.auth

import kotlinx.serialization.Serializable

@Serializable(with = JwtTokenSerializer::class)
data class JwtToken(
    val token: String,
) {
    // Shows only the part before the first dot.
    override fun toString(): String {
        // No dot means the whole string would be exposed, so it is masked.
        val i = token.indexOf('.')
        if (-1 == i)
            return "***"
        // A token ending in its first dot is masked too.
        if (i + 1 >= token.length)
            return "***"
        return token.substring(0, i) + ".***"
    }

    companion object {
        val EMPTY = JwtToken("")
    }
}
