package app.util

import app.contacts2.SelectedParticipant
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ImmutableContact

/**
 * One tap on a contact's entry in a participant picker: the entry leaves the selection when it is
 * already selected (same normalized value), otherwise it is selected for [contact] (see
 * ContactSelection.kt).
 */
object SelectionUpdates {
    @JvmStatic
    fun toggle(participants: List<*>, contact: ImmutableContact?, info: CommunicationInfo): List<SelectedParticipant> {
        val selection = participants.filterIsInstance<SelectedParticipant>()
        return if (selection.containsCommunicationInfo(info)) {
            removeSelectedInfos(selection, listOf(info))
        } else {
            selection.selectCommunicationInfo(contact, info)
        }
    }
}
