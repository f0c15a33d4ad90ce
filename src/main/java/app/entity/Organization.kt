/*
 * Holds an organization's name and optional URL, serialized by OrganizationSerializer.
 */
package app.entity

import kotlinx.serialization.Serializable

@Serializable(with = OrganizationSerializer::class)
public data class Organization internal constructor(
    public val name: String,
    public val url: String?,
) {
    @PublishedApi
    internal companion object
}
