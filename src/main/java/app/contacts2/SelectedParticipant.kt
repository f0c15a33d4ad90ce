package app.contacts2

import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ImmutableContact

data class SelectedParticipant(
	val contact: ImmutableContact?,
	val selectedEntries: List<CommunicationInfo>
)
{
	/**
	 * Uses the display name if it is non-empty, otherwise the first entry; for an e-mail entry,
	 * only the part before '@'. With neither, the label is empty.
	 */
	val displayLabel get() = contact?.displayName?.takeIf { it.isNotEmpty() } ?: selectedEntries.firstOrNull()?.let { when (it.type) {
		CommunicationType.EMAIL -> it.value.substringBefore('@')
		else                    -> it.value
	}} ?: ""
}

/** A picked participant, under the name the contact list's pick flow reads the group's items by. */
typealias ContactGroup = SelectedParticipant
