/*
 * Holds source-control connection strings and URL, all nullable, serialized by ScmSerializer.
 */
package app.entity

import kotlinx.serialization.Serializable

@Serializable(with = ScmSerializer::class)
public data class Scm internal constructor(
    public val connection: String?,
    public val developerConnection: String?,
    public val url: String?,
) {
    @PublishedApi
    internal companion object
}
