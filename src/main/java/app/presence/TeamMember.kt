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
}
