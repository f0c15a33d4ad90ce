package app.presence

import app.selection.Identifiable
import com.telvafen.syronor.presence.Status

/**
 * Row model for the member list; [id] satisfies [Identifiable] so diffing can match rows.
 */
data class TeamMember(
    override val id: String,
    val groupPrefix: String,
    val bridgeNumber: String,
    val pictureUrl: String,
    val isMyExtension: Boolean,
    val extensionNumber: String,
    val mobileNumber: String,
    val email: String,
    val displayName: String,
    val initials: String,
    val status: Status,
    val isFavorite: Boolean,
    val canVoicemail: Boolean,
    val canChat: Boolean
) : Identifiable {
    /**
     * Concatenates prefix and extension with no separator, so "1" + "23" and "12" + "3" both give
     * "123".
     */
    val lookupKey = groupPrefix + extensionNumber

    /** The prefix dialled in front of the member's numbers (the bridge's group prefix). */
    val dialPrefix: String get() = groupPrefix

    val mobile: String get() = mobileNumber

    /** The member's extension number, as the presence callbacks address it. */
    val number: String get() = extensionNumber

    /** The bridge the member is reached through; empty for a local member. */
    val bridge: String get() = bridgeNumber

    val hasVoicemail: Boolean get() = canVoicemail

    /** The own extension is left out of the favorite entries. */
    val isExcluded: Boolean get() = isMyExtension

    /** A member of another bridge carries that bridge's number; only local members are favorites. */
    val externalId: String get() = bridgeNumber
}
