/*
 * A user's name and domain, printed as username@domain, or as the bare username.
 */
package app.voicemail

data class UserIdentity(
    val username: String,
    val domain: String,
) {
    override fun toString(): String {
        return if (domain.isEmpty()) username else {
            "$username@$domain"
        }
    }
}
