/*
 * Maps each selected participant of a schedule form to a display row. It decides whether the
 * participant is the user, builds a subtitle from the participant's entry values, and picks a
 * contact picture or initials. It runs as an RxJava Function over the whole list and keeps the
 * participant as the row's original item.
 */
package app.conference.schedule

import app.contacts2.CommunicationType
import app.contacts2.ContactUtils
import app.contacts2.SelectedParticipant
import com.telvafen.myphone.proto.RequestUpsertScheduledConference
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.functions.Function

class ParticipantItemMapper(
    val conference: RequestUpsertScheduledConference,
    val email: String,
    val extension: String
) :
    Function<List<SelectedParticipant>, List<ParticipantItem>> {
    /**
     * The rows stay in input order. The id is always 0, and every accessory, status icon and
     * remove button is off, so these rows only display.
     */
    override fun apply(selected: List<SelectedParticipant>): List<ParticipantItem> =
        selected.map { selectedParticipant ->
            val isSelf = selectedParticipant.contact?.isMyExtension ?: if (conference.hasWebMeetingScheduleState()) {
                // This fallback runs when the contact safe call yields null. A web meeting
                // compares e-mail entries with the user's e-mail. Any other conference compares
                // extension entries with the user's extension.
                selectedParticipant.selectedEntries.any { it.type == CommunicationType.EMAIL && it.value == email }
            } else {
                selectedParticipant.selectedEntries.any { it.type == CommunicationType.EXTENSION && it.value == extension }
            }
            val label = selectedParticipant.selectedEntries.joinToString(", ") { it.value }
            val sub = if (selectedParticipant.displayLabel != label) "($label)" else ""

            val userImageData = selectedParticipant.contact?.let {
                UserImageData(DrawableEntity.Uri(it.pictureUrl), it.initials, DrawableEntity.Empty)
            } ?: UserImageData(
                DrawableEntity.Empty,
                ContactUtils.getInitials(selectedParticipant.displayLabel),
                DrawableEntity.Empty
            )
            ParticipantItem(
                id = 0,
                isSelf = isSelf,
                title = selectedParticipant.displayLabel,
                sub = sub,
                accessoryButtonVisible = false,
                accessoryImageVisible = false,
                accessoryImageClickable = false,
                accessoryImageActive = false,
                statusIconVisible = false,
                statusIconActive = false,
                removeButtonVisible = false,
                number = "",
                userImageData = userImageData,
                originalItem = selectedParticipant
            )
        }
}
