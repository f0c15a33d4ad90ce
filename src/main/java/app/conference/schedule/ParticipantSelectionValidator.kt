/*
 * Decides whether a contact entry may be chosen for the given fragment: outside selection mode 8
 * every choice passes, while in mode 8 an entry equal to the given value or already selected is
 * rejected, with an optional error dialog.
 */
package app.conference.schedule

import com.telvafen.syronor.R
import com.telvafen.syronor.conference.ScheduleAddParticipantsFragment
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ContactList
import app.contacts2.SelectedParticipant
import app.dispatch4.ErrorDialogs

class ParticipantSelectionValidator(
    val fragment: ScheduleAddParticipantsFragment,
    val value: String,
    val selectionMode: Int
) : ContactList.SelectionValidator {

    override fun validate(
        currentSelection: List<SelectedParticipant>,
        choice: CommunicationInfo,
        showMessage: Boolean
    ): Boolean {
        // Mode 8 matches the four-argument apply in ChatListPresenter, which picks 8 when p3 is
        // true or when p2 and p4 are both false.
        if (selectionMode != 8) {
            return true
        }

        // In this mode the own value and entries that are already selected are rejected
        if (choice.value != value) {
            // Looks through the selected entries of every participant, so a duplicate held by any
            // one of them fails.
            val isAlreadySelected =
                currentSelection.any { contact -> contact.selectedEntries.contains(choice) }

            if (!isAlreadySelected) {
                return true
            }
        }

        // With showMessage false the rejection is silent, and the false return value still reports
        // it.
        if (showMessage) {
            ErrorDialogs.showError(fragment, R.string.validation_error_pin)
        }
        return false
    }
}
