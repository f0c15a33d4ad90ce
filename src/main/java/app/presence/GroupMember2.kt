/*
 * Immutable record of one group member: identity, numbers, contact details, search names, groups
 * and presence status.
 */
package app.presence

import app.chats.data.GroupInfo
import com.telvafen.syronor.presence.Status

data class GroupMember(
    val id: String,
    val groupPrefix: String,
    val bridgeNumber: String,
    val pictureUrl: String,
    val isMyExtension: Boolean,
    val extensionNumber: String,
    val canVoicemail: Boolean,
    val mobileNumber: String,
    val email: String,
    val displayName: String,
    val firstNameForSearch: String,
    val lastNameForSearch: String,
    val initials: String,
    val groups: List<GroupInfo>,
    val status: Status
) {
    /**
     * Computed once at construction; for example, prefix "12" and extension "100" give "12100".
     */
    val lookupKey: String = groupPrefix + extensionNumber
}
