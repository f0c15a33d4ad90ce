/*
 * Defines an immutable record of one participant row: its texts, image, yes/no flags, optional
 * number and linked selected participant.
 */
package app.conference.schedule

import app.contacts2.SelectedParticipant
import com.telvafen.widget.UserImageData

/**
 * As a data class, equality and copy cover all fourteen fields, including the nullable number and
 * selectedParticipant.
 */
data class ParticipantItem(
    val id: Int,
    val isMe: Boolean,
    val title: String,
    val subTitle: String,
    val canDelete: Boolean,
    val canJoin: Boolean,
    val isJoined: Boolean,
    val canDrop: Boolean,
    val canMute: Boolean,
    val isMuted: Boolean,
    val canDial: Boolean,
    val number: String?,
    val imageData: UserImageData,
    val selectedParticipant: SelectedParticipant?,
)
