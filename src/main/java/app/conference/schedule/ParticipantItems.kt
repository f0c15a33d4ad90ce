package app.conference.schedule

import app.contacts2.SelectedParticipant
import com.telvafen.widget.UserImageData

/**
 * A participant row under the names the conference list's mapper gives its fields, in the same
 * order as ParticipantItem's own: the own entry, the subtitle, the delete (accessory button),
 * join (accessory image), joined (clickable image), drop (active image), mute (status icon),
 * muted (active status icon) and dial (remove button) flags, the number, the image and the
 * selection behind the row.
 */
fun ParticipantItem(
    id: Int,
    isSelf: Boolean,
    title: String,
    sub: String,
    accessoryButtonVisible: Boolean,
    accessoryImageVisible: Boolean,
    accessoryImageClickable: Boolean,
    accessoryImageActive: Boolean,
    statusIconVisible: Boolean,
    statusIconActive: Boolean,
    removeButtonVisible: Boolean,
    number: String?,
    userImageData: UserImageData,
    originalItem: Any?
): ParticipantItem = ParticipantItem(
    id, isSelf, title, sub,
    accessoryButtonVisible, accessoryImageVisible, accessoryImageClickable, accessoryImageActive,
    statusIconVisible, statusIconActive, removeButtonVisible,
    number, userImageData, originalItem as SelectedParticipant?
)
