/*
 * Holds a name, a version and an isHuman flag that defaults to true.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable(with = SessionRequestSerializer::class)
data class SessionRequest(
    val name: String,
    val version: String,
    val isHuman: Boolean = true,
)
