package app.conference.schedule

import app.contacts2.ContactUtils
import app.util.StatusUtils
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class ResolvedItemMapper(
    val presenter: SchedulePresenter,
    val ownExtension: String,
    val selected: List<ConferenceParticipant2>
) : Function<List<Pair<ConferenceParticipant2, Optional<ImmutableContact>>>, List<ParticipantItem>> {

    /**
     * Each resolved pair becomes one row in the same order. The optional contact supplies the name
     * and picture when it is present.
     */
    override fun apply(resolved: List<Pair<ConferenceParticipant2, Optional<ImmutableContact>>>): List<ParticipantItem> =
        resolved.map { (participant, maybeContact) ->
            val contact = maybeContact.orElse(null)

            // The title falls back in order: the contact's name, then the participant's display
            // name, then the participant's number when that display name is empty.
            var name = contact?.displayName
            if (name == null) {
                name = participant.displayName
                if (name.isEmpty()) {
                    name = participant.number
                }
            }

            // The number is left out of the subtitle when it is already the title. For example,
            // "Ann" with number "101" gives "101, " followed by the status label, while a
            // number-only title gives just the label.
            val sub = if (name == participant.number) {
                presenter.statusLabel(participant.status)
            } else {
                "${participant.number}, ${presenter.statusLabel(participant.status)}"
            }

            val isSelf = participant.number == ownExtension
            val userImageData = if (contact != null) {
                UserImageData(DrawableEntity.Uri(contact.pictureUrl), contact.initials, DrawableEntity.Empty)
            } else {
                UserImageData(
                    DrawableEntity.Empty,
                    ContactUtils.getInitials(participant.displayName),
                    DrawableEntity.Empty
                )
            }

            // For the own entry the image shows unless the own participant has that state
            val selfImageVisible = isSelf && selected.firstOrNull { it.number == ownExtension }
                .let { self -> self == null || !StatusUtils.isDisconnected(self.status) }

            // Ordinals 4 to 6 are the statuses that statusLabel labels as muted, holding a call
            // and calling. In those states the accessory image is not clickable and the status
            // icon is hidden.
            val ordinal = participant.status.ordinal
            ParticipantItem(
                id = participant.id,
                isSelf = isSelf,
                title = name,
                sub = sub,
                accessoryButtonVisible = false,
                accessoryImageVisible = selfImageVisible,
                accessoryImageClickable = ordinal != 4 && ordinal != 5 && ordinal != 6,
                accessoryImageActive = StatusUtils.isDisconnected(participant.status),
                statusIconVisible = ordinal != 4 && ordinal != 5 && ordinal != 6,
                statusIconActive = participant.status == ParticipantStatus.Muted,
                removeButtonVisible = !StatusUtils.isDisconnected(participant.status) && participant.number != ownExtension,
                number = participant.number,
                userImageData = userImageData,
                originalItem = null
            )
        }
}
