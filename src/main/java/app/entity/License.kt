/*
 * Holds license metadata for kotlinx.serialization. Equality and hashing use only the private
 * hash, so licenses with different names or texts but the same hash count as equal.
 */
package app.entity

import kotlinx.serialization.Serializable

@Serializable
public data class License internal constructor(
    public val name: String,
    public val url: String?,
    public val year: String? = null,
    public val spdxId: String? = null,
    public val licenseContent: String? = null,
    private val hash: String,
) {
    // Two licenses are the same when their hashes match.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as License
        return hash == other.hash
    }

    /**
     * Matches equals, because equal hashes give equal hash codes.
     */
    override fun hashCode(): Int = hash.hashCode()

    @PublishedApi
    internal companion object
}
