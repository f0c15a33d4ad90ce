/*
 * Immutable display data for one member: names, initials, picture, email and presence status.
 */
package app.presence

import com.telvafen.syronor.presence.Status

data class GroupMemberInfo(
    val name: String,
    val firstName: String,
    val lastName: String,
    val initials: String,
    val pictureUrl: String,
    val email: String,
    val status: Status
)
